package com.sytalin.core.iapi.view.spreadsheet;

/**
 * A run of rows or columns: the first and last index, and the first one's pixel position.
 */
public class Span
{
    public int startIndex = -1;
    public int endIndex = -1;
    public int startPosition;
}

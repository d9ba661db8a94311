package com.sytalin.core.iapi.view.spreadsheet;

/**
 * Thrown by a visitor to end a header walk.
 */
public class VisitorBailout extends RuntimeException
{
    private static final long serialVersionUID = 1L;
}

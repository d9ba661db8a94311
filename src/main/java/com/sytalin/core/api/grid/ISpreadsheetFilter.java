package com.sytalin.core.api.grid;

/**
 * A filter set on a row or column node.
 */
public interface ISpreadsheetFilter
{
}

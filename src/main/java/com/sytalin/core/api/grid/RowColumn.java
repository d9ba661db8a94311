package com.sytalin.core.api.grid;

/**
 * A row and a column of a grid.
 */
public class RowColumn
{
    public int row;
    public int column;

    public RowColumn(int row, int column)
    {
        this.row = row;
        this.column = column;
    }
}

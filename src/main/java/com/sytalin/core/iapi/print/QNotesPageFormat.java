package com.sytalin.core.iapi.print;

/**
 * How the notes of a grid print.
 */
public interface QNotesPageFormat
{
    /**
     * Whether note marks print with the grid.
     */
    boolean isPrintComponent();

    /**
     * Whether the printed notes list names their cells; when not, the marks are numbers.
     */
    boolean isShowCellNames();
}

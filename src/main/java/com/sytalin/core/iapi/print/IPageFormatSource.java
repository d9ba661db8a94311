package com.sytalin.core.iapi.print;

/**
 * The page set-up of a print job.
 */
public interface IPageFormatSource
{
    /**
     * How the notes print, or null.
     */
    QNotesPageFormat getNotesPageFormat();
}

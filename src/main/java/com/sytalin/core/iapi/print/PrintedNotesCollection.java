package com.sytalin.core.iapi.print;

/**
 * The notes of a print job, numbered from 1 in the order they are printed.
 */
public class PrintedNotesCollection
{
    /**
     * The note's number, given the first time the note is asked for.
     */
    public int getNoteNumber(String note)
    {
        throw new UnsupportedOperationException();
    }
}

package com.sytalin.core.iapi.print;

/**
 * The print job under way, if any.
 */
public class SytalinPrintContext
{
    /**
     * Starts a print job with the page set-up, and a new notes collection.
     */
    public static void beginPrint(IPageFormatSource source)
    {
        throw new UnsupportedOperationException();
    }

    public static void endPrint()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The page set-up of the job under way, or null outside one.
     */
    public static IPageFormatSource getPageFormatSource()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The notes of the job under way, or null outside one.
     */
    public static PrintedNotesCollection getPrintNotes()
    {
        throw new UnsupportedOperationException();
    }
}

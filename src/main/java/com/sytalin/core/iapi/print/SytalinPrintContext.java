package com.sytalin.core.iapi.print;

/**
 * The print job under way, if any.
 */
public class SytalinPrintContext
{
    private static IPageFormatSource source;
    private static PrintedNotesCollection notes;

    /**
     * Starts a print job with the page set-up, and a new notes collection.
     */
    public static void beginPrint(IPageFormatSource source)
    {
        SytalinPrintContext.source = source;
        notes = new PrintedNotesCollection();
    }

    public static void endPrint()
    {
        source = null;
        notes = null;
    }

    /**
     * The page set-up of the job under way, or null outside one.
     */
    public static IPageFormatSource getPageFormatSource()
    {
        return source;
    }

    /**
     * The notes of the job under way, or null outside one.
     */
    public static PrintedNotesCollection getPrintNotes()
    {
        return notes;
    }
}

package com.sytalin.core.iapi.print;

import java.util.HashMap;
import java.util.Map;

/**
 * The notes of a print job, numbered from 1 in the order they are printed.
 */
public class PrintedNotesCollection
{
    private final Map<String, Integer> numbers = new HashMap<>();

    /**
     * The note's number, given the first time the note is asked for.
     */
    public int getNoteNumber(String note)
    {
        return numbers.computeIfAbsent(note, n -> numbers.size() + 1);
    }
}

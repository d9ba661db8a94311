// Stand-in for the maker's framework (com.subx): the progress of the long task under way.
package com.subx.general.core.api.progress;

import com.subx.general.core.api.OperationCanceledException;

public class TaskProgress
{
    public static void beginTask(String name)
    {
        throw new UnsupportedOperationException();
    }

    public static void update(double fractionDone)
    {
        throw new UnsupportedOperationException();
    }

    public static void endTask()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Asks for the task under way to stop.
     */
    public static void cancel()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws, once, after cancel.
     */
    public static void checkCanceled() throws OperationCanceledException
    {
        throw new UnsupportedOperationException();
    }
}

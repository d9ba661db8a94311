// Stand-in for the maker's framework (com.subx): the progress of the long task under way.
package com.subx.general.core.api.progress;

import com.subx.general.core.api.OperationCanceledException;

public class TaskProgress
{
    private static volatile String taskName;
    private static volatile double fraction;
    private static volatile boolean canceled;

    public static void beginTask(String name)
    {
        taskName = name;
        fraction = 0;
    }

    public static void update(double fractionDone)
    {
        fraction = fractionDone;
    }

    public static void endTask()
    {
        taskName = null;
        fraction = 0;
    }

    /**
     * Asks for the task under way to stop.
     */
    public static void cancel()
    {
        canceled = true;
    }

    /**
     * Throws, once, after cancel.
     */
    public static void checkCanceled() throws OperationCanceledException
    {
        if (canceled)
        {
            canceled = false;
            throw new OperationCanceledException();
        }
    }
}

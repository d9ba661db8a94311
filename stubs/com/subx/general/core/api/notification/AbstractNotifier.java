// Stand-in for the maker's framework (com.subx): keeps listeners and hands them back by type.
package com.subx.general.core.api.notification;

public abstract class AbstractNotifier
{
    public void addListener(IListener listener)
    {
        throw new UnsupportedOperationException();
    }

    public void removeListener(IListener listener)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The listener count above which adding one more logs a warning; 0 never warns.
     */
    protected int getListenerWarningThreshold()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The registered listeners that are of the type, in the order they were added.
     */
    protected <T> T[] getListenerArray(Class<T> type)
    {
        throw new UnsupportedOperationException();
    }
}

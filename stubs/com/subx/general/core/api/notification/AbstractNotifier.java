// Stand-in for the maker's framework (com.subx): keeps listeners and hands them back by type.
package com.subx.general.core.api.notification;

import com.subx.general.core.iapi.logging.StaticLoggerFactory;

import java.lang.reflect.Array;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractNotifier
{
    private final List<IListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(IListener listener)
    {
        listeners.add(listener);
        int threshold = getListenerWarningThreshold();
        if (threshold > 0 && listeners.size() > threshold)
        {
            StaticLoggerFactory.getLogger(getClass()).warn("{} has {} listeners, more than {}: a leak?",
                    getClass().getName(), listeners.size(), threshold);
        }
    }

    public void removeListener(IListener listener)
    {
        listeners.remove(listener);
    }

    /**
     * The listener count above which adding one more logs a warning; 0 never warns.
     */
    protected int getListenerWarningThreshold()
    {
        return 100;
    }

    /**
     * The registered listeners that are of the type, in the order they were added.
     */
    @SuppressWarnings("unchecked")
    protected <T> T[] getListenerArray(Class<T> type)
    {
        listeners.removeIf(WeakReferenceListener::isCleared);
        return listeners.stream().filter(type::isInstance).toArray(n -> (T[])Array.newInstance(type, n));
    }
}

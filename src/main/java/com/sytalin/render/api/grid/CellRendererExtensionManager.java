/*
 * Keeps a single shared registry of cell renderers, one set per RendererType, each ordered by
 * ascending priority. registerRenderer adds a renderer at a priority to its type's set, and
 * unregisterRenderer removes it from all sets. Both then call renderersChanged on each Listener
 * returned by getListenerArray and log at debug level. Listeners are added wrapped by
 * WeakReferenceListener.create. getRenderers returns each renderer's copy() in priority order,
 * while getRegisteredRenderers returns the registered instances themselves.
 */
package com.sytalin.render.api.grid;

import com.subx.general.core.api.notification.AbstractNotifier;
import com.subx.general.core.api.notification.IListener;
import com.subx.general.core.api.notification.WeakReferenceListener;
import com.subx.general.core.iapi.logging.StaticLoggerFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.slf4j.Logger;

public class CellRendererExtensionManager extends AbstractNotifier
{
    private static final Logger logger = StaticLoggerFactory.getLogger(CellRendererExtensionManager.class);

    public interface Listener extends IListener
    {
        void renderersChanged(CellRendererExtensionManager source);
    }


    public enum RendererType
    {
        BODY, HEADER, CATEGORY, DEPENDENCY, ITEM_DESCRIPTOR;
    }


    /**
     * Created eagerly when the class loads, and instance() returns this one object, so all callers
     * share the same sets and listeners.
     */
    @SuppressWarnings("synthetic-access")
    private static final CellRendererExtensionManager INSTANCE = new CellRendererExtensionManager();

    /**
     * Holds one set per RendererType, at the index of that type's ordinal. The list itself cannot
     * change, but register and unregister change each set in place.
     */
    private final List<SortedSet<Entry>> renderers;


    public static CellRendererExtensionManager instance()
    {
        return CellRendererExtensionManager.INSTANCE;
    }


    @SuppressWarnings({ "rawtypes", "unchecked" })
    private CellRendererExtensionManager()
    {
        // The sets are built in values() order, which matches ordinal(), so get(type.ordinal())
        // finds the set for that type.
        this.renderers = Collections.unmodifiableList(
            Arrays.stream(RendererType.values())
                .<SortedSet<Entry>>map(__ -> new TreeSet<Entry>())
                .collect(Collectors.toList())
        );
    }


    public void addListener(Listener listener)
    {
        super.addListener(WeakReferenceListener.create(listener));
    }

    public void removeListener(Listener listener)
    {
        super.removeListener(WeakReferenceListener.create(listener));
    }

    @Override
    protected int getListenerWarningThreshold()
    {
        return 0;
    }


    /**
     * Pairs a renderer with its priority. TreeSet decides membership and order by compareTo, not
     * by equals or hashCode, so compareTo governs duplicates here.
     */
    private static class Entry
        implements Comparable<Entry>
    {
        ICellRenderer<?> target;
        int priority;

        Entry(ICellRenderer<?> target, int priority)
        {
            this.target = target;
            this.priority = priority;
        }

        /**
         * Returns 0 only for the same renderer instance at the same priority, so that pair is kept
         * once. Otherwise the lower priority sorts first and a different renderer at the same
         * priority is kept as well, ordered by identity hash so the order is consistent.
         */
        @Override
        public int compareTo(Entry other)
        {
            // first compare on priority
            if((this.priority == other.priority) && (this.target == other.target))
            {
                return 0;
            }

            if(this.priority == other.priority)
            {
                return Integer.compare(System.identityHashCode(this.target), System.identityHashCode(other.target));
            }

            // Example: priorities 1 and 10 give -1 for the first entry, so the priority 1 renderer
            // is iterated and returned first.
            return (this.priority < other.priority) ? -1 : 1;
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int       result = 1;
            result = (prime * result)
                     + priority;
            result = (prime * result)
                     + ((target == null) ? 0 : target.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            if(this == obj)
                return true;
            if(obj == null)
                return false;
            if(getClass() != obj.getClass())
                return false;
            Entry other = (Entry)obj;
            if(priority != other.priority)
                return false;
            if(target == null)
            {
                if(other.target != null)
                    return false;
            }
            else if(!target.equals(other.target))
                return false;
            return true;
        }
    }


    public void registerRenderer(ICellRenderer<?> renderer, int priority, RendererType type)
    {
        // Registering the same instance again at the same priority leaves the set unchanged. At
        // another priority it adds a second entry, so the renderer is then returned twice.
        this.renderers.get(type.ordinal()).add(new Entry(renderer, priority));

        // Listeners run on the calling thread after the set has changed. They are notified even
        // when the add changed nothing.
        for(Listener listener : getListenerArray(Listener.class))
        {
            listener.renderersChanged(this);
        }

        logger.debug("Cell Renderer registered: " + renderer.toString() + " at priority " + priority + " as type " + type);
    }


    public void unregisterRenderer(ICellRenderer<?> renderer)
    {
        // Walks the set of every type, so one call drops the renderer from all types.
        this.renderers.stream().forEach( set -> this.remove(set, renderer));

        for(Listener listener : getListenerArray(Listener.class))
        {
            listener.renderersChanged(this);
        }

        logger.debug("Cell Renderer unregistered: " + renderer.toString());
    }


    /**
     * Removes every entry for the renderer, whatever its priority.
     */
    private void remove(SortedSet<Entry> sorted, ICellRenderer<?> renderer)
    {
        Iterator<Entry> iterator = sorted.iterator();
        while(iterator.hasNext())
        {
            if(Objects.equals(iterator.next().target,  renderer ))
            {
                // Removing through the iterator keeps the loop valid, whereas removing from the
                // set directly during iteration would throw ConcurrentModificationException.
                iterator.remove();
            }
        }
    }


    public <C extends QCellContext> List<ICellRenderer<C>> getRenderers(RendererType type)
    {
        return getRenderers(type, true);
    }


    public <C extends QCellContext> List<ICellRenderer<C>> getRegisteredRenderers(RendererType type)
    {
        return getRenderers(type, false);
    }


    @SuppressWarnings("unchecked")
    private <C extends QCellContext> List<ICellRenderer<C>> getRenderers(RendererType type, boolean asCopy)
    {
        // TreeSet iterates in ascending priority, so the list runs lowest priority first. The cast
        // is unchecked: the caller's C must fit the renderers registered for that type, or a
        // ClassCastException can appear later where a renderer is used. When asCopy is true, each
        // element is the result of the renderer's copy().
        return this.renderers.get(type.ordinal()).stream()
            .map( e -> e.target )
            .<ICellRenderer<C>>map( r -> (ICellRenderer<C>)(asCopy ? r.copy() : r ))
            .collect(Collectors.toList());
    }
}

/*
 * Exercises the singleton registry from CellRendererExtensionManager.instance(). It covers
 * registration per renderer type kept in ascending priority, removal across every priority, the
 * copies handed out by getRenderers, listener notification, and listeners held weakly. The manager
 * is shared by the whole run, so each test removes what it adds. The nested Renderer class has
 * "Test" in its full name, so the class filter in PluginTest skips it.
 */
package com.sytalin.render.api.grid;

import static org.junit.jupiter.api.Assertions.*;

import com.sytalin.render.api.grid.CellRendererExtensionManager.RendererType;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class CellRendererExtensionManagerTest
{
    private static final CellRendererExtensionManager manager = CellRendererExtensionManager.instance();
    /**
     * Every registration here uses this one type, so the ITEM_DESCRIPTOR check further down shows
     * that renderers do not leak into other types.
     */
    private static final RendererType type = RendererType.DEPENDENCY;

    /**
     * copy() returns a new instance that points back at the one copied, so the copies from
     * getRenderers can be mapped to the registered originals.
     */
    static class Renderer implements ICellRenderer<QCellContext>
    {
        /**
         * Null for the renderers the test registers and set only on copies.
         */
        final Renderer original;

        Renderer(Renderer original)
        {
            this.original = original;
        }

        @Override
        public ICellPainter<QCellContext> copy()
        {
            return new Renderer(this);
        }
    }

    @Test
    void keepsRenderersPerTypeInAscendingPriorityAndTellsListeners()
    {
        Renderer low = new Renderer(null), high = new Renderer(null), same = new Renderer(null);
        AtomicInteger changes = new AtomicInteger();
        CellRendererExtensionManager.Listener listener = source -> changes.incrementAndGet();
        manager.addListener(listener);
        try
        {
            manager.registerRenderer(high, 90, type);
            manager.registerRenderer(same, 90, type);
            manager.registerRenderer(low, 90, type);
            manager.registerRenderer(high, 90, type);
            assertEquals(3, manager.getRegisteredRenderers(type).size(), "a renderer again at its priority is kept once");
            manager.unregisterRenderer(low);
            // Puts low at priority 10, below high and same at 90.
            manager.registerRenderer(low, 10, type);
            manager.registerRenderer(low, 10, type);
            // Seven calls so far: the three first registrations, the repeated high, the unregister
            // and both registrations of low at 10. Listeners are told about every call, even one
            // that adds nothing.
            assertEquals(7, changes.get());
            List<ICellRenderer<QCellContext>> registered = manager.getRegisteredRenderers(type);
            // Ascending priority puts low, at 10, first; high and same share 90, so only the set
            // of the two is checked and their relative order is left open.
            assertEquals(low, registered.get(0));
            assertEquals(Set.of(high, same), Set.copyOf(registered.subList(1, 3)));
            List<ICellRenderer<QCellContext>> copies = manager.getRenderers(type);
            // getRenderers gives one copy per registered renderer, in the same order, as the
            // original field of each copy shows.
            assertEquals(registered, copies.stream().map(r -> ((Renderer)r).original).toList());
            assertTrue(manager.getRegisteredRenderers(RendererType.ITEM_DESCRIPTOR).stream().noneMatch(r -> r instanceof Renderer));

            // Low is now registered at both 10 and 95, and a single unregister must remove both.
            manager.registerRenderer(low, 95, type);
            manager.unregisterRenderer(low);
            assertEquals(Set.of(high, same), Set.copyOf(manager.getRegisteredRenderers(type)), "unregistered at every priority");
            manager.unregisterRenderer(high);
            assertEquals(List.of(same), manager.getRegisteredRenderers(type));
            // Three more notifications: the registration at 95 and the two unregisters.
            assertEquals(10, changes.get());

            // After removeListener the counter must stay at 10.
            manager.removeListener(listener);
            manager.unregisterRenderer(same);
            assertEquals(10, changes.get());
            assertEquals(List.of(), manager.getRegisteredRenderers(type));
        }
        finally
        {
            // This runs even after a failed assertion, so the shared manager is left with none of
            // these renderers and without this listener for later tests.
            manager.removeListener(listener);
            List.of(low, high, same).forEach(manager::unregisterRenderer);
        }
    }

    @Test
    void holdsListenersWeakly() throws InterruptedException
    {
        AtomicInteger changes = new AtomicInteger();
        CellRendererExtensionManager.Listener listener = source -> changes.incrementAndGet();
        WeakReference<Object> ref = new WeakReference<>(listener);
        manager.addListener(listener);
        // This drops the test's only strong reference; if the manager held listeners strongly, ref
        // could never be cleared.
        listener = null;
        // Runs up to 50 collections with 10 ms pauses, about half a second in all, and stops as
        // soon as the listener is gone.
        for (int i = 0; i < 50 && ref.get() != null; i++)
        {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(ref.get());
        Renderer renderer = new Renderer(null);
        // A register and an unregister would have raised the counter twice if the collected
        // listener were still called.
        manager.registerRenderer(renderer, 1, type);
        manager.unregisterRenderer(renderer);
        assertEquals(0, changes.get());
    }
}

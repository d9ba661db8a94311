/*
 * Starts a Plugin and checks what it registers with PreferencesRegistry and with the shared
 * CellRendererExtensionManager, per renderer type and in priority order. Then stop must leave no
 * renderer behind, and a second start must register an equal list of body renderers. The plugin is
 * left started at the end, so the renderers stay registered for later tests in the same run.
 */
package com.sytalin.render.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.sytalin.render.api.grid.CellRendererExtensionManager;
import com.sytalin.render.api.grid.CellRendererExtensionManager.RendererType;
import com.sytalin.render.api.grid.ICellRenderer;
import com.sytalin.render.internal.spreadsheet.*;
import com.subx.general.core.api.preferences.PreferencesRegistry;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class PluginTest
{
    private static final CellRendererExtensionManager manager = CellRendererExtensionManager.instance();

    /**
     * The class of each registered renderer, in manager order, minus any class whose name contains
     * "Test". Renderers that other tests add to the shared manager, such as the Renderer in
     * CellRendererExtensionManagerTest, therefore do not change the expected lists.
     */
    private static List<Class<?>> classes(RendererType type)
    {
        return manager.getRegisteredRenderers(type).stream().<Class<?>>map(Object::getClass)
                .filter(c -> !c.getName().contains("Test")).toList();
    }

    @Test
    void startRegistersGroupsAndRenderersByPriorityAndStopRemovesThemAll() throws Exception
    {
        Plugin plugin = new Plugin();
        plugin.start();
        assertTrue(PreferencesRegistry.instance().getPreferencesGroups()
                .containsAll(List.of(InputCellPreferences.class, CalculatedCellPreferences.class, NoteCellPreferences.class)));
        // Classes are listed in manager order, which is ascending priority, so the general body
        // renderer comes last.
        assertEquals(List.of(SytalinNoteRenderer.CellNoteRenderer.class, HTMLBodyRenderer.class, SytalinBooleanRenderer.class,
                             SytalinBodyRenderer.class), classes(RendererType.BODY));
        assertEquals(List.of(CategoryLinkRenderer.class, CategoryItemGeneratorRenderer.class, TimeCategoryRenderer.class,
                             SytalinNoteRenderer.CategoryNoteRenderer.class, CategoryRenderer.class), classes(RendererType.CATEGORY));
        assertEquals(List.of(SytalinHeaderRenderer.RNodeRenderer.class, SytalinNoteRenderer.NodeNoteRenderer.class),
                     classes(RendererType.HEADER));
        assertEquals(List.of(SytalinItemDescriptorRenderer.class), classes(RendererType.ITEM_DESCRIPTOR));
        List<ICellRenderer<?>> body = List.copyOf(manager.getRegisteredRenderers(RendererType.BODY));
        // The last body renderer is the very object that Plugin.getBodyRenderer returns.
        assertSame(Plugin.getBodyRenderer(), body.get(body.size() - 1));

        plugin.stop();
        // Every type, including types with no expected renderers, must be empty after stop.
        for (RendererType type : RendererType.values())
            assertEquals(List.of(), classes(type), type.name());

        plugin.start();
        // Restarting gives a body list equal to the one from before stop.
        assertEquals(body, manager.getRegisteredRenderers(RendererType.BODY));
        // 4 body, 5 category, 2 header and 1 item descriptor renderers add up to 12, so no other
        // type gets a renderer.
        assertEquals(12, Arrays.stream(RendererType.values()).mapToInt(t -> classes(t).size()).sum());
    }
}

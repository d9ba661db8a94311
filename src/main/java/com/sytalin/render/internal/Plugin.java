/*
 * Starts and stops the rendering module. On start it registers the three cell-indicator preference
 * groups with the preferences registry and then registers twelve renderer instances with the cell
 * renderer extension manager, each under an int and a renderer type. On stop it unregisters the
 * same twelve instances before the base stop runs. The renderers are static fields, so the objects
 * handed to unregisterRenderer are the ones that were registered, and getBodyRenderer exposes the
 * body renderer to other code.
 */
package com.sytalin.render.internal;

import com.sytalin.render.api.grid.CellRendererExtensionManager;
import com.sytalin.render.internal.spreadsheet.CategoryItemGeneratorRenderer;
import com.sytalin.render.internal.spreadsheet.CategoryLinkRenderer;
import com.sytalin.render.internal.spreadsheet.CategoryRenderer;
import com.sytalin.render.internal.spreadsheet.HTMLBodyRenderer;
import com.sytalin.render.internal.spreadsheet.SytalinBodyRenderer;
import com.sytalin.render.internal.spreadsheet.SytalinBooleanRenderer;
import com.sytalin.render.internal.spreadsheet.SytalinHeaderRenderer;
import com.sytalin.render.internal.spreadsheet.SytalinItemDescriptorRenderer;
import com.sytalin.render.internal.spreadsheet.SytalinNoteRenderer;
import com.subx.framework.IPlugin;
import com.subx.general.core.api.preferences.PreferencesRegistry;

/**
 * start calls the base start first and stop calls the base stop last, so the base work wraps the
 * registrations.
 */
public class Plugin extends IPlugin.Adapter
{
    /**
     * Created once when the class loads and shared across start and stop cycles; unregistration
     * relies on these same references.
     */
    private static final SytalinBodyRenderer bodyRenderer = new SytalinBodyRenderer();
    private static final SytalinHeaderRenderer.RNodeRenderer nodeRenderer = new SytalinHeaderRenderer.RNodeRenderer();
    private static final SytalinItemDescriptorRenderer itemDescriptorRenderer = new SytalinItemDescriptorRenderer();
    private static final SytalinNoteRenderer.CellNoteRenderer cellNoteRenderer = new SytalinNoteRenderer.CellNoteRenderer();
    private static final CategoryRenderer categoryRenderer = new CategoryRenderer();
    private static final CategoryLinkRenderer categoryLinkRenderer = new CategoryLinkRenderer();
    private static final CategoryItemGeneratorRenderer categoryItemGeneratorRenderer = new CategoryItemGeneratorRenderer();
    private static final SytalinNoteRenderer.NodeNoteRenderer noteNodeRenderer = new SytalinNoteRenderer.NodeNoteRenderer();
    private static final SytalinNoteRenderer.CategoryNoteRenderer categoryNoteRenderer = new SytalinNoteRenderer.CategoryNoteRenderer();
    private static final HTMLBodyRenderer htmlBodyRenderer = new HTMLBodyRenderer();
    private static final TimeCategoryRenderer timeCategoryRenderer = new TimeCategoryRenderer();
    private static final SytalinBooleanRenderer booleanRenderer = new SytalinBooleanRenderer();

    @Override
    public void start() throws Exception
    {
        // The base start runs before any group or renderer is registered.
        super.start();

        // Preference groups are registered by class, before the renderers are installed.
        PreferencesRegistry.instance().registerPreferencesGroup(InputCellPreferences.class);
        PreferencesRegistry.instance().registerPreferencesGroup(CalculatedCellPreferences.class);
        PreferencesRegistry.instance().registerPreferencesGroup(NoteCellPreferences.class);
        initializeRenderers();
    }

    @Override
    public void stop() throws Exception
    {
        // Renderers are removed before the base stop runs, the reverse of the order in start.
        uninstallRenderers();
        super.stop();
    }

    @Override
    public String getId()
    {
        // The identifier equals the root of this package.
        return "com.sytalin.render";
    }

    private void initializeRenderers()
    {
        // Within each renderer type every registered int is distinct: BODY uses 50, 45, 40 and 35,
        // CATEGORY uses 50, 45, 40, 15 and 10, HEADER uses 50 and 75, and ITEM_DESCRIPTOR uses
        // only 50.
        CellRendererExtensionManager manager = CellRendererExtensionManager.instance();
        manager.registerRenderer(nodeRenderer, 50, CellRendererExtensionManager.RendererType.HEADER);
        manager.registerRenderer(itemDescriptorRenderer, 50,
                CellRendererExtensionManager.RendererType.ITEM_DESCRIPTOR);
        manager.registerRenderer(bodyRenderer, 50, CellRendererExtensionManager.RendererType.BODY);
        // The cell note renderer shares the BODY type with three other renderers, and its 35 is
        // the lowest value among them.
        manager.registerRenderer(cellNoteRenderer, 35, CellRendererExtensionManager.RendererType.BODY);
        manager.registerRenderer(categoryRenderer, 50, CellRendererExtensionManager.RendererType.CATEGORY);
        manager.registerRenderer(categoryLinkRenderer, 10,
                CellRendererExtensionManager.RendererType.CATEGORY);
        manager.registerRenderer(categoryItemGeneratorRenderer, 15,
                CellRendererExtensionManager.RendererType.CATEGORY);
        // The note node renderer joins the node renderer under HEADER with 75, above the node
        // renderer's 50.
        manager.registerRenderer(noteNodeRenderer, 75, CellRendererExtensionManager.RendererType.HEADER);
        /*
         * CategoryNoteRenderer handles category-specific note needs.
         */
        manager.registerRenderer(categoryNoteRenderer, 45,
                CellRendererExtensionManager.RendererType.CATEGORY);
        // The HTML body renderer sits at 40 under BODY, between the boolean renderer's 45 and the
        // cell note renderer's 35.
        manager.registerRenderer(htmlBodyRenderer, 40, CellRendererExtensionManager.RendererType.BODY);
        manager.registerRenderer(timeCategoryRenderer, 40, CellRendererExtensionManager.RendererType.CATEGORY);
        /*
         * To render booleans in the body of a sheet.
         */
        manager.registerRenderer(booleanRenderer, 45, CellRendererExtensionManager.RendererType.BODY);
    }

    private void uninstallRenderers()
    {
        // Unregisters by reference exactly the twelve instances registered in initializeRenderers;
        // any renderer added there must also be removed here.
        CellRendererExtensionManager manager = CellRendererExtensionManager.instance();
        manager.unregisterRenderer(nodeRenderer);
        manager.unregisterRenderer(itemDescriptorRenderer);
        manager.unregisterRenderer(bodyRenderer);
        manager.unregisterRenderer(cellNoteRenderer);
        manager.unregisterRenderer(categoryRenderer);
        manager.unregisterRenderer(categoryLinkRenderer);
        manager.unregisterRenderer(categoryItemGeneratorRenderer);
        manager.unregisterRenderer(noteNodeRenderer);
        manager.unregisterRenderer(categoryNoteRenderer);
        manager.unregisterRenderer(htmlBodyRenderer);
        manager.unregisterRenderer(timeCategoryRenderer);
        manager.unregisterRenderer(booleanRenderer);
    }

    public static SytalinBodyRenderer getBodyRenderer()
    {
        // Returns the same static instance that is registered under BODY while the plugin is
        // started.
        return bodyRenderer;
    }
}

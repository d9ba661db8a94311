/*
 * Paints, measures and builds tooltips for spreadsheet header cells, which are either axis nodes
 * or item descriptors. Each public method first calls a setup method that overwrites one shared
 * NodeRenderContext or ItemDescriptorRenderContext with state read from the header and the
 * projection. It then passes that object to a paint context, or to each renderer in a list, where
 * the renderers come from CellRendererExtensionManager. Since the same context object is reused,
 * any reference to it holds only the state of the most recent setup.
 */
package com.sytalin.render.internal.spreadsheet;

import com.sytalin.core.api.QFormat;
import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.api.grid.QItemDescriptor;
import com.sytalin.core.api.grid.QProjectionRowColumnAxis;
import com.sytalin.core.iapi.view.spreadsheet.QInternalProjection;
import com.sytalin.core.iapi.view.spreadsheet.QInternalProjectionRowColumnAxis;
import com.sytalin.engine.api.QNode;
import com.sytalin.engine.iapi.QInternalNode;
import com.sytalin.render.api.grid.CellRendererExtensionManager;
import com.sytalin.render.api.grid.ICellRenderer;
import com.sytalin.render.api.grid.QItemDescriptorContext;
import com.sytalin.render.api.grid.QNodeContext;
import com.sytalin.render.iapi.spreadsheet.QHeaderRenderContext;
import com.sytalin.render.internal.grid.MatrixGridDescriptorRenderContext;
import com.sytalin.render.internal.grid.MatrixGridRenderContext;
import com.subx.general.core.api.numberformat.INumberFormat;
import com.subx.general.core.api.value.Alignment;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

public class SpreadsheetHeaderRenderer
{
    
    protected QHeaderRenderContext header;
    /**
     * One instance serves every node call; setupNodeContext overwrites all the fields it sets on
     * each use.
     */
    protected NodeRenderContext nodeContext;
    protected ItemDescriptorRenderContext itemDescriptorContext;
    protected List<ICellRenderer<QNodeContext>> renderers;
    protected List<ICellRenderer<QItemDescriptorContext>> descriptorRenderers;
    /**
     * Stays null when the constructor finds no projection, and the same holds for
     * descriptorPaintContext.
     */
    protected MatrixGridRenderContext paintContext;
    protected MatrixGridDescriptorRenderContext descriptorPaintContext;
    
    /**
     * Fetches the header and descriptor renderer lists once, and builds both paint contexts from
     * them only when the axis exposes a projection.
     */
    public SpreadsheetHeaderRenderer(QHeaderRenderContext header)
    {
        this.header = header;
        renderers = CellRendererExtensionManager.instance().getRenderers(CellRendererExtensionManager.RendererType.HEADER);
        descriptorRenderers = CellRendererExtensionManager.instance().getRenderers(CellRendererExtensionManager.RendererType.ITEM_DESCRIPTOR);
        nodeContext = new NodeRenderContext();
        itemDescriptorContext = new ItemDescriptorRenderContext();
        QInternalProjection projection = getProjection();
        if (projection != null)
        {
            this.paintContext = new MatrixGridRenderContext(renderers, getProjection());
            this.descriptorPaintContext = new MatrixGridDescriptorRenderContext(descriptorRenderers, getProjection());
        }
    }
    
    public SpreadsheetHeaderRenderer(QProjectionRowColumnAxis axis)
    {
        // Wraps a bare axis in the header's default context.
        this(new QHeaderRenderContext.DefaultContext(axis));
    }
    
    protected QInternalProjection getProjection()
    {
        // Yields null when the header has no axis; otherwise casts the axis projection to the
        // internal type.
        return (QInternalProjection) (header.getAxis() == null ? null : header.getAxis().getProjection());
    }
    
    protected NodeRenderContext setupNodeContext(QAxisNode<?> node)
    {
        return setupNodeContext(node, null, false, false);
    }
    
    protected NodeRenderContext setupNodeContext(
            QAxisNode<?> node, QFormat.Single format, boolean forInput, boolean printing)
    
    {
        // An explicit format overrides the projection's own node format; with a null format, a
        // projection must exist.
        nodeContext.format = format != null ? format : getProjection().getNodeFormatFor(node);
        nodeContext.projection = getProjection();
        nodeContext.printing = printing;
        // Selected, focused and highlit are only true while the header paints selection, whereas
        // hover is taken from the header directly.
        nodeContext.selected = header.isPaintingSelection() && header.isSelected(node);
        nodeContext.focused = header.isPaintingSelection() && header.isSelectionTarget(node);
        nodeContext.hovered = header.isMouseOver(node);
        nodeContext.highlit = header.isPaintingSelection() && header.isHighlit(node);
        nodeContext.automaticAlignment = getAutomaticAlignment();
        nodeContext.axisNode = (QAxisNode<? extends QNode>) node;
        // The display text is set last; forInput picks numeric input formatting over the plain
        // name in getNodeName.
        nodeContext.setStringValue(getNodeName(node, nodeContext.format, forInput));
        return nodeContext;
    }
    
    protected ItemDescriptorRenderContext setupItemDescriptorContext(QItemDescriptor descriptor)
    {
        return setupItemDescriptorContext(descriptor, null, false, false);
    }
    
    protected ItemDescriptorRenderContext setupItemDescriptorContext(
            QItemDescriptor descriptor, QFormat.Single format, boolean forInput, boolean printing)
    
    {
        itemDescriptorContext.format =
                format != null ? format : getProjection().getDescriptorFormat(descriptor);
        itemDescriptorContext.projection = getProjection();
        itemDescriptorContext.printing = printing;
        itemDescriptorContext.selected = header.isPaintingSelection() && header.isSelected(descriptor);
        itemDescriptorContext.focused = header.isPaintingSelection() && header.isSelectionTarget(descriptor);
        itemDescriptorContext.highlit = header.isPaintingSelection() && header.isHighlit(descriptor);
        // Descriptors never report hover, unlike nodes.
        itemDescriptorContext.hovered = false;
        itemDescriptorContext.automaticAlignment = getAutomaticAlignment();
        itemDescriptorContext.axisNode = descriptor.getAxisNode();
        itemDescriptorContext.descriptor = descriptor.getDescriptor();
        // A null descriptor value is shown as an empty string.
        itemDescriptorContext.setStringValue(descriptor.getValue() == null ? "" : descriptor.getValue());
        return itemDescriptorContext;
    }
    
    protected Alignment.HorizontalAlignment getAutomaticAlignment()
    {
        // Outline mode aligns headers left and any other mode centres them; the axis must be the
        // internal row/column type.
        return ((QInternalProjectionRowColumnAxis) header.getAxis()).isOutlineMode() ? Alignment.HorizontalAlignment.Left
                : Alignment.HorizontalAlignment.Center;
    }
    
    protected String getNodeName(QAxisNode<?> axisNode, QFormat format, boolean forInput)
    {
        // A null node has a null name.
        if (axisNode == null) return null;
        QInternalNode node = (QInternalNode) axisNode.getNode();
        // Only input text takes the numeric path: a node with a value and an input number format
        // gets that format's text for the value, and every other case falls back to the node's
        // name.
        if (forInput)
        {
            Double numberValue = node.getValue();
            if (numberValue != null)
            {
                INumberFormat numberFormat = node.getCategory().getItemNumberFormat().getInputNumberFormat();
                if (numberFormat != null)
                {
                    return numberFormat.format(numberValue.doubleValue());
                }
            }
        }
        return node.getName();
    }
    
    protected MatrixGridDescriptorRenderContext getDescriptorRenderContext(
            boolean focused, boolean printing)
    {
        // Returns the shared descriptor paint context whatever the focused and printing arguments
        // are, so an override can choose one by those states.
        return descriptorPaintContext;
    }
    
    protected MatrixGridRenderContext getNodeRenderContext(boolean focused, boolean printing)
    {
        return paintContext;
    }
    
    public void paintItemDescriptor(
            Graphics2D graphics, QItemDescriptor descriptor, Rectangle constrainedRect, QFormat.Single format, boolean printing)
    
    {
        // Focus is known only after setup, so setup runs before the paint context is chosen; the
        // call order on the context is setGraphics, paintBackground, reset, paintContents, clear.
        setupItemDescriptorContext(descriptor, format, false, printing);
        MatrixGridDescriptorRenderContext renderContext = getDescriptorRenderContext(itemDescriptorContext.focused, printing);
        renderContext.setGraphics(graphics);
        renderContext.paintBackground(graphics, constrainedRect, itemDescriptorContext);
        renderContext.reset();
        renderContext.paintContents(graphics, constrainedRect, itemDescriptorContext);
        renderContext.clear();
    }
    
    public void paintNode(Graphics2D graphics, QAxisNode<? extends QNode> axisNode, Rectangle constrainedRect,
            QFormat.Single format, boolean printing)
    
    {
        // Follows the same sequence as paintItemDescriptor but with the node context.
        setupNodeContext(axisNode, format, false, printing);
        MatrixGridRenderContext renderContext = getNodeRenderContext(nodeContext.focused, printing);
        renderContext.setGraphics(graphics);
        renderContext.paintBackground(graphics, constrainedRect, nodeContext);
        renderContext.reset();
        renderContext.paintContents(graphics, constrainedRect, nodeContext);
        renderContext.clear();
    }
    
    public int getPreferredSize(
            Graphics2D graphics, QAxisNode<? extends QNode> axisNode, int width, int height, boolean isPrimary)
    
    {
        // For example, on a horizontal axis with isPrimary true, both sides are true, so the width
        // is measured for the given height. On a vertical axis with isPrimary true, the sides
        // differ and the height for the given width is returned. On a vertical axis with isPrimary
        // false, both sides are false, so width is measured again.
        return header.getAxis().isHorizontal() == isPrimary
                ? getPreferredWidth(graphics, axisNode, height)
                : getPreferredHeight(graphics, axisNode, width);
    }
    
    public int getPreferredHeight(Graphics2D graphics, QAxisNode<? extends QNode> axisNode, int width)
    {
        // Uses the default setup: the projection's node format, display text and no printing. It
        // also uses paintContext directly rather than getNodeRenderContext.
        setupNodeContext(axisNode);
        paintContext.setGraphics(graphics);
        paintContext.reset();
        return paintContext.getPreferredHeight(nodeContext, width);
    }
    
    public int getPreferredWidth(Graphics2D graphics, QAxisNode<? extends QNode> axisNode, int height)
    {
        // Mirrors getPreferredHeight, asking the paint context for a width at the given height.
        setupNodeContext(axisNode);
        paintContext.setGraphics(graphics);
        paintContext.reset();
        return paintContext.getPreferredWidth(nodeContext, height);
    }
    
    public int getPreferredHeight(Graphics2D graphics, QItemDescriptor descriptor, int width)
    
    {
        // Measures descriptors only by height, with the default descriptor setup.
        setupItemDescriptorContext(descriptor);
        descriptorPaintContext.setGraphics(graphics);
        descriptorPaintContext.reset();
        return descriptorPaintContext.getPreferredHeight(itemDescriptorContext, width);
    }
    
    public void getNodeTooltip(
            QAxisNode<?> axisNode, Rectangle cellBounds, Point constrainedLocation, StringBuilder tip)
    {
        // Each header renderer appends to the same StringBuilder in list order, so the tooltip
        // joins every renderer's text.
        NodeRenderContext cellContext = setupNodeContext(axisNode);
        for (ICellRenderer<QNodeContext> r : renderers)
        {
            r.getTooltipText(constrainedLocation, tip, cellContext, cellBounds);
        }
    }
    
    public void getDescriptorTooltip(
            QItemDescriptor descriptor, Rectangle cellBounds, Point constrainedLocation, StringBuilder tip)
    {
        // Same arguments as the one-argument setup: the projection's descriptor format, display
        // text and no printing.
        ItemDescriptorRenderContext cellContext = setupItemDescriptorContext(descriptor, null, false, false);
        for (ICellRenderer<QItemDescriptorContext> r : descriptorRenderers)
        {
            r.getTooltipText(constrainedLocation, tip, cellContext, cellBounds);
        }
    }
    
}

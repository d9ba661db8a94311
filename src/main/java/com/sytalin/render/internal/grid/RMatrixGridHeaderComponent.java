/*
 * Paints the header cells of a matrix grid, where each cell holds either an axis node or an item
 * descriptor. performRender walks the wired axis with an inner visitor, starting at the clip's
 * leading edge, and the visitor stops the walk once a cell starts past the viewport's far edge.
 * Visible cells go to the inherited paintCell, and paintCellContents sends each one to a node path
 * or a descriptor path. Each path fills a reused context object with format, alignment and text,
 * then runs a shared render context through background, reset, contents and clear. The same
 * context setup also serves preferred-size measuring, and the class also handles hit testing, cell
 * naming and edits of node names and descriptor values.
 */
package com.sytalin.render.internal.grid;

import com.sytalin.core.api.QFormat;
import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.api.grid.QItemDescriptor;
import com.sytalin.core.api.grid.format.QItemDescriptorFormat;
import com.sytalin.core.api.grid.format.QSpreadsheetLineStyle;
import com.sytalin.core.iapi.view.spreadsheet.GridStyleConstants;
import com.sytalin.core.iapi.view.spreadsheet.NodeArea;
import com.sytalin.core.iapi.view.spreadsheet.ProjectionAxisVisitor;
import com.sytalin.core.iapi.view.spreadsheet.QInternalProjectionRowColumnAxis;
import com.sytalin.core.iapi.view.spreadsheet.QNodeFormatMutable;
import com.sytalin.core.iapi.view.spreadsheet.VisitorBailout;
import com.sytalin.engine.api.QItem;
import com.sytalin.engine.api.QNode;
import com.sytalin.engine.api.QValue;
import com.sytalin.engine.iapi.QInternalNode;
import com.sytalin.render.api.grid.CellRendererExtensionManager;
import com.sytalin.render.api.grid.ICellRenderer;
import com.sytalin.render.api.grid.QItemDescriptorContext;
import com.sytalin.render.api.grid.QNodeContext;
import com.sytalin.render.iapi.grid.QMatrixGridHeaderRenderer;
import com.sytalin.render.internal.spreadsheet.ItemDescriptorRenderContext;
import com.sytalin.render.internal.spreadsheet.NodeRenderContext;
import com.subx.general.core.api.property.IHasName;
import com.subx.general.core.api.value.Alignment;
import com.subx.general.core.iapi.privilege.Priv;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.security.AccessController;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Renders the row or column header cells (nodes and item descriptors) of a matrix grid.
 */
public class RMatrixGridHeaderComponent extends RAbstractCellComponent<Object> implements  QMatrixGridHeaderRenderer
{
    /**
     * Set only by wireToViewLayer. performRender and getCellAt return early while it is null, but
     * isVisible, getWidth, getHeight and getAutomaticAlignmentFor dereference it, so the component
     * must be wired before they are called.
     */
    protected QInternalProjectionRowColumnAxis axis;
    /**
     * Chooses whether the visitor compares x or y against the viewport when deciding to stop, and
     * which projection flag isVisible reads.
     */
    protected boolean isColumnHeader;

    /**
     * One instance is reused for every node painted or measured, and setupNodeContext overwrites
     * its fields on each call.
     */
    protected NodeRenderContext nodeContext;
    /**
     * Kept as fields so that wireToViewLayer and the getNew…RenderContext factories can build
     * fresh render contexts from the same renderer lists.
     */
    protected List<ICellRenderer<QNodeContext>> renderers;
    protected MatrixGridRenderContext paintContext;

    protected ItemDescriptorRenderContext itemDescriptorContext;
    protected List<ICellRenderer<QItemDescriptorContext>> descriptorRenderers;
    protected MatrixGridDescriptorRenderContext descriptorPaintContext;

    public RMatrixGridHeaderComponent(MatrixGridRenderer<?> spreadsheet, boolean isHorizontal)
    {
        super(spreadsheet);

        isColumnHeader = isHorizontal;

        renderers = CellRendererExtensionManager.instance().getRenderers(CellRendererExtensionManager.RendererType.HEADER);
        descriptorRenderers = CellRendererExtensionManager.instance().getRenderers(CellRendererExtensionManager.RendererType.ITEM_DESCRIPTOR);

        paintContext = new MatrixGridRenderContext(renderers, getView());
        descriptorPaintContext = new MatrixGridDescriptorRenderContext(descriptorRenderers, getView());

        nodeContext = new NodeRenderContext();
        itemDescriptorContext = new ItemDescriptorRenderContext();
    }

    /**
     * Contents that are neither a descriptor nor an axis node, including null, paint nothing.
     */
    @Override
    protected final void paintCellContents(Graphics2D graphics, Object contents, Rectangle constrainedRect, QFormat.Single format)
    {
        if (contents instanceof QItemDescriptor)
            paintItemDescriptor(graphics, (QItemDescriptor)contents, constrainedRect, format);
        else
            if (contents instanceof QAxisNode)
                paintNode(graphics, (QAxisNode<? extends QNode>)contents, constrainedRect, format);
    }

    protected void paintItemDescriptor(Graphics2D graphics, QItemDescriptor descriptor, Rectangle constrainedRect, QFormat.Single format)
    {
        // Must run first, because both paint calls below read the shared itemDescriptorContext it
        // fills.
        setupItemDescriptorContext(descriptor, format);

        // The one shared descriptor context is used for every descriptor, so the graphics is set
        // again on each call before painting. The background, reset, contents, clear sequence
        // matches paintNode.
        MatrixGridDescriptorRenderContext renderContext = descriptorPaintContext;
        renderContext.setGraphics(graphics);
        renderContext.paintBackground(graphics, constrainedRect, itemDescriptorContext);
        renderContext.reset();
        renderContext.paintContents(graphics, constrainedRect, itemDescriptorContext);
        renderContext.clear();
    }

    protected void paintNode(Graphics2D graphics, QAxisNode<? extends QNode> axisNode, Rectangle constrainedRect, QFormat.Single format)
    {
        setupNodeContext(axisNode, format);

        MatrixGridRenderContext renderContext = paintContext;
        renderContext.setGraphics(graphics);
        renderContext.paintBackground(graphics, constrainedRect, nodeContext);
        renderContext.reset();
        renderContext.paintContents(graphics, constrainedRect, nodeContext);
        renderContext.clear();
    }

    /**
     * Returns rect itself when it lies wholly inside the clip; otherwise returns a new rectangle
     * that is their intersection, with width and height clamped at zero. Example: rect
     * (10,0,100,20) and clip (50,0,200,20) give x=50 and width min(110,250)-50 = 60. A rect wholly
     * outside the clip gets width or height 0.
     */
    @Override
    protected Rectangle getConstrainedRectangle(Graphics g, Rectangle rect)
    {
        Rectangle visibleRect = g.getClipBounds();

        if (rect.x >= visibleRect.x && rect.y >= visibleRect.y
           && rect.x + rect.width <= visibleRect.x + visibleRect.width
           && rect.y + rect.height <= visibleRect.y + visibleRect.height)
            return rect;

        Rectangle visible = new Rectangle();
        visible.x = Math.max(rect.x, visibleRect.x);
        visible.y = Math.max(rect.y, visibleRect.y);
        visible.width = Math.max(0, Math.min(rect.x + rect.width, visibleRect.x + visibleRect.width) - visible.x);
        visible.height = Math.max(0, Math.min(rect.y + rect.height, visibleRect.y + visibleRect.height) - visible.y);

        return visible;
    }


    @Override
    public void performRender(Graphics2D g)
    {
        if (axis == null)
            return;

        Rectangle visibleRect = g.getClipBounds();
        // The third argument is the clip's leading coordinate along the axis: its x for a
        // horizontal axis, its y otherwise.
        axis.visitNodes(new RNodePainter(g, visibleRect), null, axis.isHorizontal() ? visibleRect.x : visibleRect.y);
    }


    /**
     * Visitor that paints each visible header cell. It stops the whole walk by throwing
     * VisitorBailout once a cell starts past the viewport's far edge, which it judges by
     * isColumnHeader rather than by the axis orientation.
     */
    private  class RNodePainter extends ProjectionAxisVisitor
    {
        Graphics2D graphics;
        Rectangle viewport;

        RNodePainter(Graphics2D graphics, Rectangle viewport)
        {
            this.graphics = graphics;
            this.viewport = viewport;
        }

        public void visitItemDescriptor(QItemDescriptor descriptor, QAxisNode<? extends QItem> axisNode, boolean collapsed, int x, int y, int w, int h, QItemDescriptorFormat format, QSpreadsheetLineStyle primaryLineStyle, QSpreadsheetLineStyle secondaryLineStyle, int descriptorDepth)
        {
            if (isColumnHeader && x > viewport.getMaxX()
                || !isColumnHeader && y > viewport.getMaxY())
                throw new VisitorBailout();

            // Cells that miss either the viewport or the current clip are skipped without stopping
            // the walk.
            if (!viewport.intersects(x, y, w, h) || !graphics.getClip().intersects(x, y, w, h))
                return;

            // The primary line style goes on the right edge for a horizontal axis and on the
            // bottom edge for a vertical one. The secondary style takes the other edge.
            QSpreadsheetLineStyle rightStyle = axis.isHorizontal() ? primaryLineStyle : secondaryLineStyle;
            QSpreadsheetLineStyle bottomStyle = axis.isHorizontal() ? secondaryLineStyle : primaryLineStyle;
            int indent = 0;
            paintCell(graphics, x, y, w, h, indent, descriptor, format, rightStyle, bottomStyle);
        }

        public boolean shouldVisitChildren(QAxisNode<? extends QNode> parent, int x, int y)
        {
            return ((isColumnHeader && x <= viewport.getMaxX())
                    || (!isColumnHeader && y <= viewport.getMaxY()));
        }

        public void visit(QAxisNode<? extends QNode> axisNode, boolean withinCollapsed, int x, int y, int w, int h, QNodeFormatMutable format, QSpreadsheetLineStyle primaryLineStyle, QSpreadsheetLineStyle secondaryLineStyle, boolean lastVisibleChild)
        {
            if (isColumnHeader && x > viewport.getMaxX()
                || !isColumnHeader && y > viewport.getMaxY())
                throw new VisitorBailout();

            // Nodes inside a collapsed range are skipped here, after the bailout check, so they
            // can still end the walk.
            if (withinCollapsed)
                return;

            if (!viewport.intersects(x, y, w, h) || !graphics.getClip().intersects(x, y, w, h))
                    return;

            QSpreadsheetLineStyle rightStyle = axis.isHorizontal() ? primaryLineStyle : secondaryLineStyle;
            QSpreadsheetLineStyle bottomStyle = axis.isHorizontal() ? secondaryLineStyle : primaryLineStyle;

            int outdent = 0;

            // Only in outline mode with default lines drawn: the outdent comes from the axis, and
            // the band from 0 to x beside the cell is filled with the blank outline colour.
            if (axis.isOutlineMode())
            {
                if (spreadsheet.getProjection().isDrawDefaultLines())
                {
                    outdent = axis.getOutlineOutdent(axisNode);
                    graphics.setColor(GridStyleConstants.cBlankOutlineColor);
                    // The height drops the primary line's extra thickness but keeps its line
                    // thickness. Example: h=20, totalThickness 3, lineThickness 1 gives 20-3+1 =
                    // 18.
                    graphics.fillRect(0, y, x, h - primaryLineStyle.totalThickness() + primaryLineStyle.getLineThickness());

                    // A node with children also gets the span right of the cell filled out to the
                    // component width. Example: size.width 300 and x+w 120 fill 180 pixels.
                    if (axisNode.getChildCount() > 0)
                    {
                        graphics.fillRect(x + w, y, size.width - (x + w), h);

                        // When the first child is itself a leaf, a 1-pixel interior line is drawn
                        // along the bottom of that span. An exterior line is then drawn at the
                        // component's right edge in either case.
                        if ((axisNode.getChild(0)).getChildCount() == 0)
                        {
                            graphics.setColor(GridStyleConstants.cInteriorLineStyle.getColor());
                            graphics.fillRect(x + w, y + h - 1, size.width - (x + w), 1);
                        }

                        graphics.setColor(GridStyleConstants.cExteriorLineStyle.getColor());
                        graphics.fillRect(size.width - 1, y, 1, h);
                    }
                }
            }

            paintCell(graphics, x, y, w, h, outdent, axisNode, format, rightStyle, bottomStyle);
        }

        /**
         * Draws the placeholder for a collapsed range of nodes: borders, then a white box, three
         * dots inside an indicator strip, and exterior lines that set the strip apart when it is
         * narrower than the box.
         */
        public void visitCollapsed(QAxisNode<? extends QNode> firstAxisNode, QAxisNode<? extends QNode> lastAxisNode, int x, int y, int w, int h, QSpreadsheetLineStyle primaryLineStyle, int indicatorSecondarySize, int descriptorsSecondarySpan, boolean lastVisibleChild)
        {
            // Zero-height ranges are skipped. Unlike visit, this method checks neither the clip
            // nor the bailout edge.
            if (!viewport.intersects(x, y, w, h) || h == 0)
                    return;

            QSpreadsheetLineStyle secondaryLineStyle = GridStyleConstants.cExteriorLineStyle;
            QSpreadsheetLineStyle rightStyle = axis.isHorizontal() ? primaryLineStyle : secondaryLineStyle;
            QSpreadsheetLineStyle bottomStyle = axis.isHorizontal() ? secondaryLineStyle : primaryLineStyle;
            int indent = 0;

            // In outline mode the width becomes w - x, for example w=200 and x=40 give 160.
            if (axis.isOutlineMode())
                w -= x;

            // Passes null contents and null format, so only what paintCell draws for an empty cell
            // appears before the placeholder.
            paintCell(graphics, x, y, w, h, indent, null, null, rightStyle, bottomStyle);

            Color cCollapsedBackgroundColor = Color.white;
            Color cCollapsedDotsColor = Color.lightGray;

            // The box excludes the right and bottom line thickness, so the lines drawn by
            // paintCell stay visible.
            int contentsWidth = w - rightStyle.totalThickness();
            int contentsHeight = h - bottomStyle.totalThickness();

            graphics.setColor(cCollapsedBackgroundColor);
            graphics.fillRect(x, y, contentsWidth, contentsHeight);
            int cDotsCount = 3;
            int cDotsLength = 5;
            int cDotFudge = 1;
            graphics.setColor(cCollapsedDotsColor);
            int dotsX;
            int dotsY;

            // On a horizontal axis the dots form a column one pixel in from x, centred in the
            // strip's height. Example: indicatorSecondarySize 11 and dot length 5 put them at y+3,
            // y+5 and y+7. On a vertical axis they form a row one pixel below y, either at x+3 in
            // outline mode or centred in the strip's width less the one-pixel fudge.
            if (axis.isHorizontal())
            {
                dotsX = x + 1;
                dotsY = y + (indicatorSecondarySize - cDotsLength)/2;
            }
            else
            {
                if (axis.isOutlineMode())
                    dotsX = x + 3;
                else
                    dotsX = x - cDotFudge + (indicatorSecondarySize - cDotsLength)/2;

                dotsY = y + 1;
            }

            for (int index = 0; index < cDotsCount; index++)
            {
                graphics.fillRect(dotsX, dotsY, 1, 1);
                if (axis.isHorizontal())
                    dotsY += 2;
                else
                    dotsX += 2;
            }

            int linePosition;

            // The lines are drawn only when the strip is smaller than the box in the secondary
            // direction. One line runs along the strip's inner edge across the box, and one runs
            // along the box's far edge for the remaining length, contents size + line thickness -
            // strip size.
            if (axis.isHorizontal())
            {
                if (indicatorSecondarySize < contentsHeight)
                {
                    linePosition = y + indicatorSecondarySize - GridStyleConstants.cExteriorLineStyle.totalThickness();
                    GridStyleConstants.cExteriorLineStyle.paintLine(graphics, x + contentsWidth, linePosition, false, contentsHeight + GridStyleConstants.cExteriorLineStyle.totalThickness() - indicatorSecondarySize, 0);
                    GridStyleConstants.cExteriorLineStyle.paintLine(graphics, x, linePosition, true, contentsWidth, 0);
                }
            }
            else
                if (indicatorSecondarySize < contentsWidth)
                {
                    linePosition = x + indicatorSecondarySize - GridStyleConstants.cExteriorLineStyle.totalThickness();
                    GridStyleConstants.cExteriorLineStyle.paintLine(graphics, linePosition, y + contentsHeight, true, contentsWidth + GridStyleConstants.cExteriorLineStyle.totalThickness() - indicatorSecondarySize, 0);
                    GridStyleConstants.cExteriorLineStyle.paintLine(graphics, linePosition, y, false, contentsHeight, 0);
                }
        }
    }

    @Override
    public boolean isVisible()
    {
        return isColumnHeader ? axis.getProjection().isColumnHeaderVisible() : axis.getProjection().isRowHeaderVisible();
    }


    /**
     * Anything that is not a descriptor is cast to QAxisNode and looked up as a node format.
     */
    protected QFormat.Single getFormatFor(Object contents)
    {
        if (contents instanceof QItemDescriptor)
            return getView().getDescriptorFormat((QItemDescriptor)contents);
        else
            return getView().getNodeFormatFor((QAxisNode)contents);
    }

    /**
     * Returns null for null contents, the node name for an axis node, and the descriptor value for
     * a descriptor, with a null descriptor value mapped to an empty string. The format argument
     * does not affect the result.
     */
    protected String cellValue(Object contents, QFormat format)
    {
        if (contents == null)
            return null;

        String value;

        if (contents instanceof QAxisNode)
        {
            QInternalNode node = (QInternalNode)((QAxisNode<?>)contents).getNode();
            value = node.getName();
        }
        else
        {
            value = ((QItemDescriptor)contents).getValue();

            if (value == null)
               value = "";
        }

        return value;
    }

    /**
     * Joins the names of the nodes from getNodes(true) with ':'. A descriptor adds its descriptor
     * in braces as a suffix, so nodes A and B with descriptor D give "A:B{D}".
     */
    @Override
    protected String getCellName(Object target)
    {
        if (target instanceof QAxisNode)
            return ((QAxisNode<?>)target).getNodes(true).stream().map(IHasName.Single::getName).collect(Collectors.joining(":"));
        else
            return ((QItemDescriptor)target).getAxisNode().getNodes(true).stream().map(IHasName.Single::getName).collect(Collectors.joining(":", "", "{" + ((QItemDescriptor)target).getDescriptor() + "}"));
    }

    /**
     * Unlike cellValue, a descriptor's null value is returned as null rather than as an empty
     * string.
     */
    @Override
    protected Object getCellValue(Object target)
    {
        if (target instanceof QAxisNode)
            return ((QAxisNode<?>)target).getNode().getName();
        else
            return ((QItemDescriptor)target).getValue();
    }

    /**
     * A null node or null value is ignored. A QValue contributes its string representation; any
     * other object contributes toString().
     */
    void setNodeValue(QAxisNode<?> axisNode, Object value)
    {
        if (axisNode == null || value == null)
           return;

        QInternalNode target = (QInternalNode)axisNode.getNode();

        if (value instanceof QValue)
            value = ((QValue)value).getStringRepresentation();
        else
            value = value.toString();

        String string = (String)value;

        // rename only when the trimmed name is legal, otherwise beep
        if (target.isLegalName(string.trim()))
            target.setName(string);
        else
            Toolkit.getDefaultToolkit().beep();
    }

    /**
     * Unlike setNodeValue this has no null guard: value must be non-null because toString() is
     * called on it directly.
     */
    void setItemDescriptorValue(QItemDescriptor descriptor, Object value)
    {
        if (value instanceof QValue)
            value = ((QValue)value).getStringRepresentation();
        else
            value = value.toString();

        descriptor.setValue((String)value);
    }

    /**
     * Returns null only when unwired or when neither field of the found area is set. The axis node
     * wins when both are set.
     */
    @Override
    public Object getCellAt(Point p)
    {
        if (axis == null)
            return null;

        NodeArea area = axis.findNode(p);

        if (area.axisNode != null)
            return area.axisNode;
        else
            return area.itemDescriptor;
    }

    /**
     * Must be called before painting or hit testing, since axis starts out null.
     */
    public void wireToViewLayer(QInternalProjectionRowColumnAxis viewAxis)
    {
        axis = viewAxis;
        // The header paint contexts are rebuilt so they use the view current after wiring.
        paintContext = new MatrixGridRenderContext(renderers, getView());
        descriptorPaintContext = new MatrixGridDescriptorRenderContext(descriptorRenderers, getView());
    }

    protected NodeRenderContext setupNodeContext(QAxisNode<?> contents)
    {
        return setupNodeContext(contents, null);
    }

    /**
     * Overwrites every field of the shared nodeContext and returns that same instance. When format
     * is null it is looked up through getFormatFor. The printing flag is always set true here, and
     * the descriptor setup never sets it.
     */
    protected NodeRenderContext setupNodeContext(QAxisNode<?> contents, QFormat.Single format)
    {
        nodeContext.printing = true;
        nodeContext.format = format != null ? format : getFormatFor(contents);
        nodeContext.projection = getView();
        nodeContext.automaticAlignment = getAutomaticAlignmentFor(contents);
        nodeContext.axisNode = (QAxisNode<? extends QNode>)contents;
        nodeContext.setStringValue(cellValue(contents, nodeContext.format));

        return nodeContext;
    }

    protected ItemDescriptorRenderContext setupItemDescriptorContext(QItemDescriptor contents, QFormat.Single format)
    {
        itemDescriptorContext.format = format != null ? format : getFormatFor(contents);
        itemDescriptorContext.projection = getView();
        itemDescriptorContext.automaticAlignment = getAutomaticAlignmentFor(contents);
        itemDescriptorContext.axisNode = contents.getAxisNode();
        itemDescriptorContext.descriptor = contents.getDescriptor();
        itemDescriptorContext.setStringValue(cellValue(contents, itemDescriptorContext.format));

        return itemDescriptorContext;
    }

    @Override
    protected boolean shouldPaintCell(Object contents)
    {
        return true;
    }

    /**
     * Ignores contents: headers are left-aligned in outline mode and centred otherwise.
     */
    protected Alignment.HorizontalAlignment getAutomaticAlignmentFor(Object contents)
    {
        return axis.isOutlineMode() ? Alignment.HorizontalAlignment.Left : Alignment.HorizontalAlignment.Center;
    }

    /**
     * getWidth and getHeight read the shared nodeContext, so setupNodeContext must run before
     * them. fontContext is reset before measuring.
     */
    protected int getPreferredSize(QAxisNode<? extends QNode> axisNode, MatrixGridRenderContext fontContext, int cellWidth, int cellHeight, boolean isPrimary)
    {
        setupNodeContext(axisNode);
        fontContext.reset();

        // Width for the primary size of a horizontal axis or the secondary size of a vertical one, height otherwise.
        if ((axis.isHorizontal() && isPrimary) || (!axis.isHorizontal() && !isPrimary))
            return getWidth(fontContext, cellHeight);
        else
            return getHeight(fontContext, cellWidth);
    }

    protected int getWidth(MatrixGridRenderContext context, int cellHeight)
    {
        return context.getPreferredWidth(nodeContext, cellHeight);
    }

    protected int getHeight(MatrixGridRenderContext context, int cellWidth)
    {
        return context.getPreferredHeight(nodeContext, cellWidth);
    }

    /**
     * Unlike the shared paintContext field, each call builds a new context bound to the given
     * graphics.
     */
    protected MatrixGridRenderContext getNewHeaderPaintRenderContext(Graphics graphics)
    {
        return new MatrixGridRenderContext(renderers, getView(), graphics);
    }

    protected MatrixGridDescriptorRenderContext getNewDescriptorPaintRenderContext(Graphics graphics)
    {
        return new MatrixGridDescriptorRenderContext(descriptorRenderers, getView(), graphics);
    }

    @Override
    public QInternalProjectionRowColumnAxis getAxis()
    {
        return axis;
    }

    /**
     * Upper bound for a header cell's size. It defaults to 400 and can be overridden by the
     * sytalin.render.maxHeaderCellSize system property.
     */
    protected static int cMaximumCellSize = 400;

    /**
     * Runs once, at class load. A value that fails to parse leaves the default 400; any integer
     * that parses, including zero or a negative one, replaces it.
     */
    static
    {
        String max = AccessController.doPrivileged(Priv.getSystemProperty("sytalin.render.maxHeaderCellSize"));

        if (max != null)
            try
            {
                cMaximumCellSize = Integer.parseInt(max);
            }
            catch(NumberFormatException e)
            {
            }
    }

    /**
     * Both sizes come from the wired axis, so these calls require axis to be set.
     */
    @Override
    public int getWidth()
    {
        return axis.totalWidth();
    }

    @Override
    public int getHeight()
    {
        return axis.totalHeight();
    }
}

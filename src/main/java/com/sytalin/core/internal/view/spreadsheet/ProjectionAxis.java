package com.sytalin.core.internal.view.spreadsheet;

import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.api.grid.format.QSpreadsheetLineStyle;
import com.sytalin.core.iapi.view.spreadsheet.NodeArea;
import com.sytalin.core.iapi.view.spreadsheet.ProjectionAxisVisitor;
import com.sytalin.core.iapi.view.spreadsheet.QInternalCategoryAxis;
import com.sytalin.core.iapi.view.spreadsheet.QInternalProjectionRowColumnAxis;
import com.sytalin.core.iapi.view.spreadsheet.QNodeFormatMutable;
import com.sytalin.core.iapi.view.spreadsheet.Span;
import com.sytalin.engine.api.QCategory;
import com.sytalin.engine.api.QItem;
import com.sytalin.engine.api.QNode;
import com.sytalin.engine.iapi.QInternalCategory;
import com.subx.general.core.api.region.XCoordinate;

import java.awt.Point;
import java.util.List;

/**
 * An axis of a projection: its categories, the rows or columns they make, every combination of
 * their items with the last category varying fastest, and the header across them.
 */
public class ProjectionAxis implements QInternalProjectionRowColumnAxis, QInternalCategoryAxis
{
    public ProjectionAxis(Projection projection, boolean horizontal, List<QInternalCategory> categories)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Projection getProjection()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<QInternalCategory> getCategories()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isHorizontal()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getEmptySize()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getLeafItemCount()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public AxisNode getAxisNodeAtOffset(int offset)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getOffsetForCoordinate(XCoordinate coordinate)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isBetween(XCoordinate where, int from, int to)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The node's format, which sizes its row or column.
     */
    public QNodeFormatMutable getNodeFormat(QAxisNode<?> axisNode)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int itemLocationAt(int index)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int itemSizeAt(int index)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QSpreadsheetLineStyle itemLineStyleAt(int index)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QSpreadsheetLineStyle getExteriorLineStyle()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void fillSpanContainingPositions(Span span, int from, int to)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int totalWidth()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int totalHeight()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The header's depth for the node: its level's size across the axis.
     */
    public int getSecondarySize(QNode node)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The level of a descriptor of the item: 0 is the item's own, 1 its category's first label.
     */
    public int secondaryLevel(QItem item, String descriptor)
    {
        throw new UnsupportedOperationException();
    }

    public int secondarySizeForLevel(QCategory category, int level)
    {
        throw new UnsupportedOperationException();
    }

    public void setSecondarySizeForLevel(QCategory category, int level, int size)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void visitNodes(ProjectionAxisVisitor visitor, QAxisNode<?> parent, int start)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public NodeArea findNode(Point point)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isOutlineMode()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * In outline mode each node has a row of its own, under its parent and indented.
     */
    public void setOutlineMode(boolean outlineMode)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getOutlineOutdent(QAxisNode<? extends QNode> axisNode)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * A collapsed node's rows or columns shrink to one thin strip, drawn as dots.
     */
    public void setCollapsed(QAxisNode<?> axisNode, boolean collapsed)
    {
        throw new UnsupportedOperationException();
    }

    public void setSummarized(QAxisNode<?> axisNode, boolean summarized)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean canFilterCategory(QCategory category)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasFilter(QCategory category)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getFilterDescription(QCategory category)
    {
        throw new UnsupportedOperationException();
    }
}

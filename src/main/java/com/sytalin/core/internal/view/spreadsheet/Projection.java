package com.sytalin.core.internal.view.spreadsheet;

import com.sytalin.core.api.grid.ISpreadsheetFilter;
import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.api.grid.QCategoryAxis;
import com.sytalin.core.api.grid.QItemDescriptor;
import com.sytalin.core.api.grid.RowColumn;
import com.sytalin.core.api.grid.format.QHasCellFormatProperties;
import com.sytalin.core.api.grid.format.QItemDescriptorFormat;
import com.sytalin.core.api.grid.format.QNodeFormat;
import com.sytalin.core.api.grid.format.QSingleCellFormat;
import com.sytalin.core.iapi.view.spreadsheet.QNodeFormatMutable;
import com.sytalin.engine.api.QCategory;
import com.sytalin.engine.iapi.QInternalCategory;
import com.sytalin.engine.iapi.QInternalCell;
import com.sytalin.engine.iapi.QInternalItem;
import com.sytalin.engine.iapi.QInternalMatrix;
import com.subx.general.core.api.property.XProperty;
import com.subx.general.core.api.region.XCoordinate;
import com.subx.general.core.api.region.XRange;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;
import java.util.Optional;

/**
 * The full projection of one table: its axes, its formats and its cells.
 */
public class Projection extends AbstractProjection
{
    /**
     * Puts the row categories on the row axis and the column categories on the column axis, in
     * nesting order; the table's other categories go on the page axis, showing their first item.
     */
    public Projection(QInternalMatrix matrix, List<QInternalCategory> rowCategories, List<QInternalCategory> columnCategories)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QInternalMatrix getMatrix()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public ProjectionRowAxis getRowAxis()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public ProjectionColumnAxis getColumnAxis()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public ProjectionAxis getPageAxis()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QCategoryAxis getAxisOf(QCategory category)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public FormatSource getFormatSource()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasWordWrap()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isWordWrap(XCoordinate location)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isWordWrap(QAxisNode<?> axisNode)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QNodeFormat getNodeFormat(QAxisNode<?> axisNode)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QNodeFormatMutable getNodeFormatFor(QAxisNode<?> axisNode)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Sets a property of the node's format; the listeners hear of it with the old and new value.
     */
    public <V> void setNodeFormat(QAxisNode<?> axisNode, XProperty<? super QNodeFormatMutable, V> property, V value)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QItemDescriptorFormat getDescriptorFormat(QItemDescriptor descriptor)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The descriptor labels shown for a category's items; the listeners hear of the change.
     */
    public void setDescriptors(QCategory category, List<String> labels)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QSingleCellFormat getCellFormatAt(int row, int column)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QSingleCellFormat getCellFormat(QInternalCell cell)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Sets a property of the format of every cell in the range; the listeners hear of the range.
     */
    public <V> void setCellFormat(XRange range, XProperty<? super QHasCellFormatProperties, V> property, V value)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getFormattedValueFor(QInternalCell cell, QSingleCellFormat format, boolean editing)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getFormattedValueAt(int row, int column, boolean editing)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public XCoordinate getCoordinateAt(int row, int column)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QInternalCell getCellAt(int row, int column)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public RowColumn getCellAt(Point point)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QInternalItem[] getCellItems(int row, int column, QInternalItem[] previous)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Rectangle getCellBounds(int row, int column)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isCellCalculated(int row, int column)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isCellCollapsed(int row, int column)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isPageShowing(XCoordinate coordinate)
    {
        throw new UnsupportedOperationException();
    }

    public void setFilter(QAxisNode<?> axisNode, ISpreadsheetFilter filter)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public <F> Optional<F> getFilter(QAxisNode<?> axisNode, Class<F> type)
    {
        throw new UnsupportedOperationException();
    }
}

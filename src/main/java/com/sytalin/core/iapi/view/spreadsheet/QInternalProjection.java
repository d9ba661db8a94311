package com.sytalin.core.iapi.view.spreadsheet;

import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.api.grid.QItemDescriptor;
import com.sytalin.core.api.grid.QProjection;
import com.sytalin.core.api.grid.RowColumn;
import com.sytalin.core.api.grid.format.QItemDescriptorFormat;
import com.subx.general.core.api.region.XCoordinate;

import java.awt.Point;
import java.util.Optional;

public interface QInternalProjection extends QProjection
{
    @Override
    QInternalRowAxis getRowAxis();

    @Override
    QInternalColumnAxis getColumnAxis();

    /**
     * Whether the cell is not shown: inside a collapsed range, or on an outline group row.
     */
    boolean isCellCollapsed(int row, int column);

    /**
     * The row and column under a pixel of the body, or null.
     */
    RowColumn getCellAt(Point point);

    /**
     * Whether the coordinate is on the page items shown.
     */
    boolean isPageShowing(XCoordinate coordinate);

    /**
     * The filter of that type set on the node.
     */
    <F> Optional<F> getFilter(QAxisNode<?> axisNode, Class<F> type);

    boolean isIgnoringFilters();

    QNodeFormatMutable getNodeFormatFor(QAxisNode<?> axisNode);

    QItemDescriptorFormat getDescriptorFormat(QItemDescriptor descriptor);
}

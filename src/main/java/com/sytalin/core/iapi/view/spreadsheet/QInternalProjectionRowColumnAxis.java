package com.sytalin.core.iapi.view.spreadsheet;

import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.api.grid.QProjectionRowColumnAxis;
import com.sytalin.core.api.grid.format.QSpreadsheetLineStyle;
import com.sytalin.engine.api.QNode;
import com.subx.general.core.api.region.XCoordinate;

import java.awt.Point;

/**
 * The layout of a row or column axis: the rows or columns along it, and the header across it.
 */
public interface QInternalProjectionRowColumnAxis extends QProjectionRowColumnAxis
{
    /**
     * Walks the header's nodes under parent (all of them for null) that end after the pixel start,
     * with their rectangles in header pixels; a VisitorBailout ends the walk.
     */
    void visitNodes(ProjectionAxisVisitor visitor, QAxisNode<?> parent, int start);

    boolean isOutlineMode();

    /**
     * How far left of the node its bottom line reaches in outline mode.
     */
    int getOutlineOutdent(QAxisNode<? extends QNode> axisNode);

    /**
     * The node or descriptor under a header pixel.
     */
    NodeArea findNode(Point point);

    int totalWidth();

    int totalHeight();

    /**
     * The first and last row or column over the pixels from..to, and where the first starts;
     * startIndex -1 when there is none.
     */
    void fillSpanContainingPositions(Span span, int from, int to);

    /**
     * The line after the row or column: interior inside a group, exterior at its end.
     */
    QSpreadsheetLineStyle itemLineStyleAt(int index);

    int itemLocationAt(int index);

    int itemSizeAt(int index);

    QSpreadsheetLineStyle getExteriorLineStyle();

    /**
     * The number of rows or columns along the axis.
     */
    int getLeafItemCount();

    /**
     * Whether the coordinate's offset on this axis is from..to.
     */
    boolean isBetween(XCoordinate where, int from, int to);
}

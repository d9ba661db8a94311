package com.sytalin.core.iapi.view.spreadsheet;

import com.sytalin.core.api.grid.QCategoryAxis;
import com.sytalin.core.api.grid.QFullProjection;
import com.sytalin.core.api.grid.format.QSingleCellFormat;
import com.sytalin.core.internal.view.spreadsheet.FormatSource;
import com.sytalin.engine.iapi.QInternalCell;
import com.sytalin.engine.iapi.QInternalItem;
import com.sytalin.engine.iapi.QInternalMatrix;
import com.subx.general.core.api.region.XCoordinate;

import java.awt.Rectangle;

public interface QInternalFullProjection extends QFullProjection, QInternalProjection
{
    /**
     * Whether word wrap is on anywhere in the projection.
     */
    boolean hasWordWrap();

    @Override
    QInternalMatrix getMatrix();

    QCategoryAxis getPageAxis();

    @Override
    FormatSource getFormatSource();

    /**
     * The table coordinate of a grid cell: its row's items, its column's items and the page items.
     */
    XCoordinate getCoordinateAt(int row, int column);

    QInternalCell getCellAt(int row, int column);

    /**
     * The items of a grid cell, one per dimension; previous is reused when it fits.
     */
    QInternalItem[] getCellItems(int row, int column, QInternalItem[] previous);

    QSingleCellFormat getCellFormatAt(int row, int column);

    QSingleCellFormat getCellFormat(QInternalCell cell);

    /**
     * The cell's text under the format: numbers through its number format, text as it is, "" for
     * an empty cell; the typed form when editing.
     */
    String getFormattedValueFor(QInternalCell cell, QSingleCellFormat format, boolean editing);

    Object getFormattedValueAt(int row, int column, boolean editing);

    /**
     * The cell's pixels in the body.
     */
    Rectangle getCellBounds(int row, int column);
}

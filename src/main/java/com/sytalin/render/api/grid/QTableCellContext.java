/*
 * Cell context for a body cell of a table, adding its value, row and column, location, cell and
 * items, calculation state, value constraints and current selection. It narrows getProjection and
 * getFormat to QFullProjection and QSingleCellFormat, so callers holding this interface need no
 * cast.
 */
package com.sytalin.render.api.grid;

import com.sytalin.core.api.grid.QFullProjection;
import com.sytalin.core.api.grid.format.QSingleCellFormat;
import com.sytalin.core.api.grid.range.QProjectionRange;
import com.sytalin.engine.api.QCell;
import com.sytalin.engine.api.QValue;
import com.sytalin.engine.api.constraint.QInputCellConstraintList;
import com.sytalin.engine.iapi.QInternalItem;
import com.subx.general.core.api.region.XCoordinate;

public interface QTableCellContext
    extends QCellContext
{
    QValue getValue();

    int getColumn();

    int getRow();

    QInternalItem[] getCellItems();

    boolean getFlag1();

    boolean getFlag2();

    boolean isCellCalculated();

    XCoordinate getLocation();

    @Override
    QFullProjection getProjection();

    QCell getCell();

    @Override
    QSingleCellFormat getFormat();

    QInputCellConstraintList getValueConstraints();

    QProjectionRange getSelection();
}

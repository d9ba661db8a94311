/*
 * Cell context for a category cell, giving its category and axis, whether it is a ghost or linked,
 * and the matrices it is linked to.
 */
package com.sytalin.render.api.grid;

import com.sytalin.core.api.grid.QCategoryAxis;
import com.sytalin.engine.api.QCategory;
import com.sytalin.engine.api.QMatrix;

import java.util.List;

public interface QCategoryContext
    extends QCellContext
{
    QCategory getCategory();

    boolean isGhost();

    boolean isLinked();

    List<? extends QMatrix> getLinkedMatrices();

    QCategoryAxis getAxis();
}

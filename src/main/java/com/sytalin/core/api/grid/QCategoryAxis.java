package com.sytalin.core.api.grid;

import com.sytalin.engine.api.QCategory;
import com.subx.general.core.api.region.XCoordinate;

import java.util.List;

/**
 * An axis of a projection: its categories in nesting order.
 */
public interface QCategoryAxis
{
    /**
     * The projection the axis belongs to, or null.
     */
    QProjection getProjection();

    List<? extends QCategory> getCategories();

    /**
     * The offset along this axis of the row or column that holds the coordinate.
     */
    int getOffsetForCoordinate(XCoordinate coordinate);
}

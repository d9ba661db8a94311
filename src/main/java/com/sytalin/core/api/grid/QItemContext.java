package com.sytalin.core.api.grid;

import com.sytalin.engine.api.QItem;
import com.sytalin.engine.api.QMatrix;
import com.subx.general.core.api.region.XCoordinate;

/**
 * One item for each of some categories.
 */
public interface QItemContext
{
    /**
     * Sets the dimension of each of the context's categories to its item's index; the other
     * dimensions are left as they are.
     */
    void fillCoordinate(XCoordinate.Mutable coordinate, QMatrix matrix);

    Mutable mutableCopy();

    interface Mutable extends QItemContext
    {
        /**
         * Sets or replaces the item of the item's category.
         */
        void setItemForCategory(QItem item);
    }
}

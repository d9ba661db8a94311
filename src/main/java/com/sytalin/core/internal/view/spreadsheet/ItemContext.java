package com.sytalin.core.internal.view.spreadsheet;

import com.sytalin.core.api.grid.QItemContext;
import com.sytalin.engine.api.QItem;
import com.sytalin.engine.api.QMatrix;
import com.subx.general.core.api.region.XCoordinate;

/**
 * One item for each of some categories, in the order set. Two contexts of the same items are equal.
 */
public class ItemContext implements QItemContext.Mutable
{
    @Override
    public void setItemForCategory(QItem item)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void fillCoordinate(XCoordinate.Mutable coordinate, QMatrix matrix)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public ItemContext mutableCopy()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object other)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int hashCode()
    {
        throw new UnsupportedOperationException();
    }
}

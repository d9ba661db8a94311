/*
 * Maps categories to chosen items and keeps insertion order. Setting a second item of the same
 * category replaces the first and keeps its original position. fillCoordinate writes each item's
 * index into the dimension the matrix gives its category, so one context can be applied to a
 * coordinate for any matrix. Equality compares the maps, so order does not affect it.
 */
package com.sytalin.core.internal.view.spreadsheet;

import com.sytalin.core.api.grid.QItemContext;
import com.sytalin.engine.api.QCategory;
import com.sytalin.engine.api.QItem;
import com.sytalin.engine.api.QMatrix;
import com.subx.general.core.api.region.XCoordinate;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One item for each of some categories, in the order set. Two contexts of the same items are equal.
 */
public class ItemContext implements QItemContext.Mutable
{
    private final Map<QCategory, QItem> items = new LinkedHashMap<>();

    @Override
    public void setItemForCategory(QItem item)
    {
        items.put(item.getCategory(), item);
    }

    @Override
    public void fillCoordinate(XCoordinate.Mutable coordinate, QMatrix matrix)
    {
        items.forEach((category, item) ->
        {
            int dimension = matrix.getAxisOf(category);
            // Categories for which the matrix reports a negative dimension are skipped, leaving
            // the coordinate untouched for them.
            if (dimension >= 0)
                coordinate.set(dimension, item.getItemIndex());
        });
    }

    @Override
    public ItemContext mutableCopy()
    {
        ItemContext copy = new ItemContext();
        // The entries are copied, so later sets on the copy leave this context unchanged; the item
        // objects themselves are shared.
        copy.items.putAll(items);
        return copy;
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof ItemContext && items.equals(((ItemContext)other).items);
    }

    @Override
    public int hashCode()
    {
        return items.hashCode();
    }
}

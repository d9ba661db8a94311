package com.sytalin.core.internal.view.spreadsheet;

import com.sytalin.core.api.grid.QItemDescriptor;
import com.sytalin.engine.iapi.QInternalCategory;
import com.sytalin.engine.iapi.QInternalItem;

/**
 * The cell of an item node's value for one descriptor label.
 */
public class ItemDescriptor implements QItemDescriptor
{
    public ItemDescriptor(AxisNode axisNode, String label)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public AxisNode getAxisNode()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getDescriptor()
    {
        throw new UnsupportedOperationException();
    }

    public QInternalItem getItem()
    {
        throw new UnsupportedOperationException();
    }

    public QInternalCategory getCategory()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getValue()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setValue(String value)
    {
        throw new UnsupportedOperationException();
    }
}

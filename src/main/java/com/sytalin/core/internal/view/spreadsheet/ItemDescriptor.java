/*
 * Identifies one descriptor cell of a header node by the node and a label. It stores only that
 * pair and reads and writes the value through the node's item under the label. Two descriptors are
 * equal when their nodes are equal and their labels match, so one rebuilt during a header walk
 * matches one held elsewhere.
 */
package com.sytalin.core.internal.view.spreadsheet;

import com.sytalin.core.api.grid.QItemDescriptor;
import com.sytalin.engine.iapi.QInternalCategory;
import com.sytalin.engine.iapi.QInternalItem;

import java.util.Objects;

/**
 * The cell of an item node's value for one descriptor label.
 */
public class ItemDescriptor implements QItemDescriptor
{
    private final AxisNode axisNode;
    private final String label;

    public ItemDescriptor(AxisNode axisNode, String label)
    {
        this.axisNode = axisNode;
        this.label = label;
    }

    @Override
    public AxisNode getAxisNode()
    {
        return axisNode;
    }

    @Override
    public String getDescriptor()
    {
        return label;
    }

    public QInternalItem getItem()
    {
        return axisNode.getNode();
    }

    public QInternalCategory getCategory()
    {
        return getItem().getCategory();
    }

    @Override
    public String getValue()
    {
        // Each read goes to the item, so the result reflects the item's current value.
        return getItem().getDescriptorValue(label);
    }

    @Override
    public void setValue(String value)
    {
        getItem().setDescriptorValue(label, value);
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof ItemDescriptor && axisNode.equals(((ItemDescriptor)other).axisNode)
               && label.equals(((ItemDescriptor)other).label);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(axisNode, label);
    }
}

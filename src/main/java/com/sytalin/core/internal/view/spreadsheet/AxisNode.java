package com.sytalin.core.internal.view.spreadsheet;

import com.sytalin.core.iapi.view.spreadsheet.QInternalAxisNode;
import com.sytalin.engine.api.QNode;
import com.sytalin.engine.iapi.QInternalItem;
import com.subx.general.core.api.region.XCoordinate;

import java.util.List;

/**
 * A header node: an item of one of the axis's categories, under its parent node. Two nodes of
 * the same axis and items are equal.
 */
public class AxisNode implements QInternalAxisNode<QInternalItem>
{
    public AxisNode(ProjectionAxis axis, AxisNode parent, QInternalItem item)
    {
        throw new UnsupportedOperationException();
    }

    public AxisNode getParent()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QInternalItem getNode()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public ProjectionAxis getAxis()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public ItemContext getItemContext()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getChildCount()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public AxisNode getChild(int index)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<QNode> getNodes(boolean withAncestors)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void fill(XCoordinate.Mutable coordinate)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean canSetSummarized()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isSummarized()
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

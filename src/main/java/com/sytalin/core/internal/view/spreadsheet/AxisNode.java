/*
 * Represents one header node as a chain of items, from the outermost category of the axis down to
 * this node's category. Each node links to its parent and records its depth. getChild builds a new
 * node on each call, so equals and hashCode over axis, item and parent chain let a newly built
 * node match entries keyed by an earlier one, such as the axis's summarized set. The item context,
 * the node list and the coordinate are all derived by walking the parent chain toward the root.
 */
package com.sytalin.core.internal.view.spreadsheet;

import com.sytalin.core.iapi.view.spreadsheet.QInternalAxisNode;
import com.sytalin.engine.api.QNode;
import com.sytalin.engine.iapi.QInternalItem;
import com.subx.general.core.api.region.XCoordinate;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A header node: an item of one of the axis's categories, under its parent node. Two nodes of
 * the same axis and items are equal.
 */
public class AxisNode implements QInternalAxisNode<QInternalItem>
{
    private final ProjectionAxis axis;
    private final AxisNode parent;
    private final QInternalItem item;
    /** The index of the item's category on the axis. */
    final int level;

    public AxisNode(ProjectionAxis axis, AxisNode parent, QInternalItem item)
    {
        this.axis = axis;
        this.parent = parent;
        this.item = item;
        // The level is the number of ancestors: a root node is 0 and its child is 1, so the level
        // also indexes the axis's category list.
        level = parent == null ? 0 : parent.level + 1;
    }

    public AxisNode getParent()
    {
        return parent;
    }

    @Override
    public QInternalItem getNode()
    {
        return item;
    }

    @Override
    public ProjectionAxis getAxis()
    {
        return axis;
    }

    @Override
    public ItemContext getItemContext()
    {
        // Recursion reaches the root first, so items are put outermost first into a fresh context
        // built on each call.
        ItemContext context = parent == null ? new ItemContext() : parent.getItemContext();
        context.setItemForCategory(item);
        return context;
    }

    @Override
    public int getChildCount()
    {
        // Every item of the next category is a child, so all nodes on one level share a child
        // count; the innermost level has none. With categories of 3 and 4 items, each level-0 node
        // has 4 children.
        return level + 1 < axis.getCategories().size() ? axis.getCategories().get(level + 1).getItems().size() : 0;
    }

    @Override
    public AxisNode getChild(int index)
    {
        return new AxisNode(axis, this, axis.getCategories().get(level + 1).getItemAt(index));
    }

    @Override
    public List<QNode> getNodes(boolean withAncestors)
    {
        // With ancestors, the list runs from the root and ends with this item; without them, it
        // holds only this item.
        List<QNode> nodes = withAncestors && parent != null ? parent.getNodes(true) : new ArrayList<>();
        nodes.add(item);
        return nodes;
    }

    @Override
    public void fill(XCoordinate.Mutable coordinate)
    {
        // Sets one dimension per node on the chain, each at the dimension the matrix gives that
        // node's category; other dimensions are left as they were.
        for (AxisNode node = this; node != null; node = node.parent)
            coordinate.set(axis.getProjection().getMatrix().getAxisOf(node.item.getCategory()), node.item.getItemIndex());
    }

    @Override
    public boolean canSetSummarized()
    {
        // Only nodes above the innermost level have children, so only they can be summarized.
        return getChildCount() > 0;
    }

    @Override
    public boolean isSummarized()
    {
        return axis.summarized.contains(this);
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof AxisNode && axis == ((AxisNode)other).axis && item.equals(((AxisNode)other).item)
               && Objects.equals(parent, ((AxisNode)other).parent);
    }

    @Override
    public int hashCode()
    {
        // The axis is left out of the hash, but equal nodes always share an axis, so equal nodes
        // still hash alike.
        return Objects.hash(parent, item);
    }
}

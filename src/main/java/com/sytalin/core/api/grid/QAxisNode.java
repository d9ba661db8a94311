package com.sytalin.core.api.grid;

import com.sytalin.engine.api.QNode;

import java.util.List;

/**
 * A node of a row or column header: one item under its ancestors' items.
 */
public interface QAxisNode<T extends QNode>
{
    T getNode();

    QCategoryAxis getAxis();

    /**
     * The items of this node and its ancestors.
     */
    QItemContext getItemContext();

    int getChildCount();

    QAxisNode<?> getChild(int index);

    /**
     * The node's own node, with its ancestors' before it, outermost first, when asked for them.
     */
    List<QNode> getNodes(boolean withAncestors);
}

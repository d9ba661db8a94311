/*
 * Cell context for an axis node, giving the axis node, the engine node it targets, and the input
 * constraint on that node's value.
 */
package com.sytalin.render.api.grid;

import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.engine.api.QNode;
import com.sytalin.engine.api.constraint.QInputCellConstraint;

public interface QNodeContext
    extends QCellContext
{
    QAxisNode<? extends QNode> getAxisNode();
    QNode                      getTargetNode();
    QInputCellConstraint       getValueConstraint();
}

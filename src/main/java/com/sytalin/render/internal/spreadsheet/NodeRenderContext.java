/*
 * Supplies a context for row and column header cells, built around the public axisNode field.
 * Properties and the target node are read from that axis node's node. The value constraint comes
 * from the node's category behind a global switch. The static wrap-style rule is shared with
 * ItemDescriptorRenderContext.
 */
package com.sytalin.render.internal.spreadsheet;

import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.api.grid.QFullProjection;
import com.sytalin.engine.api.QNode;
import com.sytalin.engine.api.constraint.QInputCellConstraint;
import com.sytalin.engine.iapi.QInternalNode;
import com.sytalin.render.api.grid.QNodeContext;
import com.subx.general.core.api.property.XAnonymousProperty;
import com.subx.render.api.WrapStyle;

/**
 * Context for rendering row and column header cells.
 */
public class NodeRenderContext extends AbstractCellContext implements QNodeContext
{
    public QAxisNode<? extends QNode> axisNode; //TODO: should use this or the target node???
    
    @Override
    public <T> T getProperty(XAnonymousProperty<T> propertyKey)
    {
        if (axisNode != null)
        {
            QNode node = axisNode.getNode();
            // The property is read from the node itself, not from a cell.
            return node.get(propertyKey);
        }
        else
        {
            return null;
        }
    }

    @Override
    public QAxisNode<? extends QNode> getAxisNode()
    {
        return axisNode;
    }

    @Override
    public QInternalNode getTargetNode()
    {
        if (axisNode != null)
        {
            return (QInternalNode) axisNode.getNode();
        }
        else
        {
            return null;
        }
    }

    @Override
    public QInputCellConstraint getValueConstraint()
    {
        // When the switch is on, axisNode must be set: getTargetNode returns null otherwise and
        // the category lookup cannot proceed.
        if (QInputCellConstraint.cIncludeItemConstraint)
        {
            return getTargetNode().getCategory().get(
                QInputCellConstraint.categoryItemConstraint);
        }
        else
        {
            return null;
        }
    }

    @Override
    public WrapStyle getWrapStyle()
    {
        return getWrapStyle(axisNode);
    }

    /**
     * Get the wrap style for a given axis node.
     * @param axisNode The axis node.
     * @return The wrap style.
     */
    public static WrapStyle getWrapStyle(QAxisNode<?> axisNode)
    {
        if (axisNode != null && axisNode.getAxis().getProjection() instanceof QFullProjection)
        {
            QFullProjection projection = (QFullProjection) axisNode.getAxis().getProjection();
            // Only row-axis nodes can get INSIDE_LONG_WORDS. A column node gets ONLY_AT_BREAKS
            // even when the projection reports word wrap for it.
            return axisNode.getAxis() == projection.getRowAxis() &&
                   projection.isWordWrap(axisNode)
                   ? WrapStyle.INSIDE_LONG_WORDS : WrapStyle.ONLY_AT_BREAKS;
        }
        else
        {
            // Covers a null node and axes whose projection is not a QFullProjection.
            return WrapStyle.ONLY_AT_BREAKS;
        }
    }
}

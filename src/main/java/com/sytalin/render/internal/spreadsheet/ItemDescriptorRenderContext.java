/*
 * Supplies a context for item descriptor boxes, which have no cell. The caller fills the public
 * axisNode and descriptor fields. Properties and the value constraint are always null. The wrap
 * style uses the same rule as header cells through NodeRenderContext.
 */
package com.sytalin.render.internal.spreadsheet;

import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.engine.api.QItem;
import com.sytalin.engine.api.constraint.QInputCellConstraint;
import com.sytalin.engine.iapi.QInternalNode;
import com.sytalin.render.api.grid.QItemDescriptorContext;
import com.subx.general.core.api.property.XAnonymousProperty;
import com.subx.render.api.WrapStyle;

/**
 * When rendering an item shade box, there is no actual cell.
 * This is a minimal context implementation that supports the
 * specified cell render interfaces.
 */
public class ItemDescriptorRenderContext extends AbstractCellContext implements QItemDescriptorContext
{
    public QAxisNode<? extends QItem> axisNode;

    public String descriptor;
    
    @Override
    public <T> T getProperty(XAnonymousProperty<T> propertyKey)
    {
        return null;
    }

    @Override
    public QAxisNode<? extends QItem> getAxisNode()
    {
        return axisNode;
    }

    @Override
    public QInternalNode getTargetNode()
    {
        // Null when axisNode is unset. Otherwise the node is cast to the internal type.
        return (QInternalNode) (axisNode != null ? axisNode.getNode() : null);
    }

    @Override
    public String getDescriptor()
    {
        return descriptor;
    }

    @Override
    public QInputCellConstraint getValueConstraint()
    {
        return null;
    }


    @Override
    public WrapStyle getWrapStyle()
    {
        // Shares the header rule, so a descriptor wraps the same way as its row header.
        return NodeRenderContext.getWrapStyle(axisNode);
    }

}

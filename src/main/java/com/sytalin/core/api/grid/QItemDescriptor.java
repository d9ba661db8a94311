package com.sytalin.core.api.grid;

import com.sytalin.engine.api.QItem;

/**
 * A descriptor cell: an item's value for one descriptor label.
 */
public interface QItemDescriptor
{
    QAxisNode<? extends QItem> getAxisNode();

    String getDescriptor();

    /**
     * The item's value for the label, or null.
     */
    String getValue();

    void setValue(String value);
}

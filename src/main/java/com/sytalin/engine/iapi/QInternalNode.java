package com.sytalin.engine.iapi;

import com.sytalin.engine.api.QNode;

public interface QInternalNode extends QNode
{
    @Override
    QInternalCategory getCategory();

    /**
     * The node's number, or null when it has none.
     */
    Double getValue();

    boolean isSummaryItem();

    /**
     * Not blank, and not another node's name in the category.
     */
    boolean isLegalName(String name);

    void setName(String name);
}

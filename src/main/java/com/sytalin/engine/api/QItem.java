package com.sytalin.engine.api;

public interface QItem extends QNode
{
    /**
     * The item's position in its category.
     */
    int getItemIndex();
}

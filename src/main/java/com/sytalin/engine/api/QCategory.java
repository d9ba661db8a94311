package com.sytalin.engine.api;

import com.subx.general.core.api.property.XAnonymousProperty;

public interface QCategory
{
    String getName();

    QItem getItemAt(int index);

    /**
     * True when several tables share the category.
     */
    boolean isLinked();

    <T> T get(XAnonymousProperty<T> key);

    /**
     * The category's structure advisor, or null.
     */
    ICategoryStructureAdvisor getCategoryStructureAdvisor();
}

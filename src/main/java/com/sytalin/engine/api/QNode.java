/*
 * A named node that reports its category, its first and last items, and values by property key.
 */
package com.sytalin.engine.api;

import com.subx.general.core.api.property.IHasName;
import com.subx.general.core.api.property.XAnonymousProperty;

public interface QNode extends IHasName.Single
{
    QCategory getCategory();

    QItem getFirstItem();

    QItem getLastItem();

    <T> T get(XAnonymousProperty<T> key);
}

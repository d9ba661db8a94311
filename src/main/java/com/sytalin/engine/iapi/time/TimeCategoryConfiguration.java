package com.sytalin.engine.iapi.time;

import com.sytalin.engine.api.QCategory;
import com.sytalin.engine.iapi.QInternalCategory;

/**
 * Makes a category a time category, placed between a coarser and a finer one.
 */
public class TimeCategoryConfiguration
{
    private final QInternalCategory parent;
    private final QInternalCategory child;

    public TimeCategoryConfiguration(QInternalCategory parent, QInternalCategory child)
    {
        this.parent = parent;
        this.child = child;
    }

    /**
     * The configuration of a time category, null for any other.
     */
    public static TimeCategoryConfiguration getTimeConfiguration(QCategory category)
    {
        return category instanceof QInternalCategory ? ((QInternalCategory)category).getTimeConfiguration() : null;
    }

    public QInternalCategory getParentCategory()
    {
        return parent;
    }

    public QInternalCategory getChildCategory()
    {
        return child;
    }
}

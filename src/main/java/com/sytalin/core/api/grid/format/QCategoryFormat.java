package com.sytalin.core.api.grid.format;

import com.sytalin.engine.api.QCategory;

/**
 * The format of all the nodes of one category.
 */
public interface QCategoryFormat
{
    QCategory getCategory();
}

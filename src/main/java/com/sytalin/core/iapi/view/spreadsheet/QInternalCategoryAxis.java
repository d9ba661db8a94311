package com.sytalin.core.iapi.view.spreadsheet;

import com.sytalin.core.api.grid.QCategoryAxis;
import com.sytalin.engine.api.QCategory;

public interface QInternalCategoryAxis extends QCategoryAxis
{
    /**
     * Whether a filter can be set on the category's nodes here.
     */
    boolean canFilterCategory(QCategory category);

    /**
     * Whether a filter is set on one of the category's nodes here.
     */
    boolean hasFilter(QCategory category);

    String getFilterDescription(QCategory category);
}

package com.sytalin.core.iapi.view.spreadsheet;

import com.sytalin.core.api.grid.QRowAxis;
import com.sytalin.engine.api.QCategory;

public interface QInternalRowAxis extends QInternalProjectionRowColumnAxis, QRowAxis
{
    /**
     * Drops every cached auto height.
     */
    void clearAutoHeightCache();

    /**
     * Lays the rows out again from their heights and the cached auto heights.
     */
    void rerenderFromCache();

    /**
     * The innermost category, whose items are the rows; null with no category.
     */
    QCategory leafCategory();
}

package com.sytalin.core.api.grid.format;

import com.sytalin.core.api.QFormat;
import com.subx.general.core.api.property.XProperty;

/**
 * The format of a row or column node.
 */
public interface QNodeFormat extends QFormat.Single
{
    XProperty<QNodeFormat, Integer> primaryWidth = new XProperty<>("primaryWidth", Integer.class);
    XProperty<QNodeFormat, Integer> primaryHeight = new XProperty<>("primaryHeight", Integer.class);
    XProperty<QNodeFormat, Boolean> wordWrap = new XProperty<>("wordWrap", Boolean.class);

    /** The width of a column; 0 hides it. */
    int getPrimaryWidth();

    /** The height of a row; 0 hides it. */
    int getPrimaryHeight();
}

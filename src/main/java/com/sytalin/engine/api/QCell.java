package com.sytalin.engine.api;

import com.subx.general.core.api.region.XCoordinate;

public interface QCell
{
    XCoordinate getLocation();

    /**
     * False for a calculated cell.
     */
    boolean canSetValue();

    QValue getValue();
}

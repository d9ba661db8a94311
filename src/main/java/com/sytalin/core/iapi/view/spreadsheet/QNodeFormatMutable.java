package com.sytalin.core.iapi.view.spreadsheet;

import com.sytalin.core.api.grid.format.QNodeFormat;

public interface QNodeFormatMutable extends QNodeFormat
{
    /**
     * The height of a row whose height is not set.
     */
    static int getDefaultPrimaryHeight()
    {
        return 18;
    }
}

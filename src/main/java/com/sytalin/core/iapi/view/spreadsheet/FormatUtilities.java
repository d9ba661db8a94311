package com.sytalin.core.iapi.view.spreadsheet;

import com.sytalin.core.api.QFormat;
import com.subx.general.core.api.paint.SubxPaint;

import java.awt.Color;

public class FormatUtilities
{
    /**
     * The format's text colour, tinted for a selected or highlighted cell on screen, never when
     * printing.
     */
    public static Color getForegroundColor(QFormat.Single format, boolean selected, boolean highlit, boolean printing)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The format's background, tinted for a selected or highlighted cell on screen, never when
     * printing.
     */
    public static SubxPaint getBackgroundColor(QFormat.Single format, boolean selected, boolean highlit, boolean printing)
    {
        throw new UnsupportedOperationException();
    }
}

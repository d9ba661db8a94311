package com.sytalin.core.iapi.view.spreadsheet;

import com.sytalin.core.api.QFormat;
import com.subx.general.core.api.paint.SubxPaint;
import com.subx.general.core.iapi.util.ColorUtilities;

import java.awt.Color;

public class FormatUtilities
{
    /**
     * The format's text colour, tinted for a selected or highlighted cell on screen, never when
     * printing.
     */
    public static Color getForegroundColor(QFormat.Single format, boolean selected, boolean highlit, boolean printing)
    {
        Color color = format.getForegroundColor();
        if (printing)
        {
            return color;
        }
        return selected ? ColorUtilities.selectedColor(color) : highlit ? ColorUtilities.highlitColor(color) : color;
    }

    /**
     * The format's background, tinted for a selected or highlighted cell on screen, never when
     * printing.
     */
    public static SubxPaint getBackgroundColor(QFormat.Single format, boolean selected, boolean highlit, boolean printing)
    {
        SubxPaint paint = format.getBackgroundColor();
        if (printing)
        {
            return paint;
        }
        if (selected)
        {
            return ColorUtilities.selectedPaint(paint);
        }
        return highlit && paint instanceof Color ? ColorUtilities.highlitColor((Color)paint) : paint;
    }
}

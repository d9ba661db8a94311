// Stand-in for the maker's framework (com.subx): colour tints for selected and highlighted cells.
package com.subx.general.core.iapi.util;

import com.subx.general.core.api.paint.SubxColor;
import com.subx.general.core.api.paint.SubxPaint;

import java.awt.Color;

public class ColorUtilities
{
    public static boolean colorIsDarker(Color a, Color b)
    {
        throw new UnsupportedOperationException();
    }

    public static SubxPaint selectedPaint(SubxPaint background)
    {
        throw new UnsupportedOperationException();
    }

    public static SubxColor selectedColor(Color color)
    {
        throw new UnsupportedOperationException();
    }

    public static SubxColor highlitColor(Color color)
    {
        throw new UnsupportedOperationException();
    }
}

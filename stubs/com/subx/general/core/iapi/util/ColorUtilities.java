// Stand-in for the maker's framework (com.subx): colour tints for selected and highlighted cells.
package com.subx.general.core.iapi.util;

import com.subx.general.core.api.paint.SubxColor;
import com.subx.general.core.api.paint.SubxPaint;

import java.awt.Color;

public class ColorUtilities
{
    private static final Color SELECTION = new Color(51, 153, 255);
    private static final Color HIGHLIGHT = new Color(255, 255, 0);
    /** The selection blue at half alpha, laid over paints that are not plain colours. */
    private static final SubxColor SELECTION_TINT = new SubxColor(0x80 << 24 | SELECTION.getRGB() & 0xFFFFFF);

    public static boolean colorIsDarker(Color a, Color b)
    {
        return luminance(a) < luminance(b);
    }

    public static SubxPaint selectedPaint(SubxPaint background)
    {
        if (background instanceof Color color)
        {
            return selectedColor(color);
        }
        return (g, shape) ->
        {
            background.fill(g, shape);
            SELECTION_TINT.fill(g, shape);
        };
    }

    public static SubxColor selectedColor(Color color)
    {
        return blend(color, SELECTION, 0.5);
    }

    public static SubxColor highlitColor(Color color)
    {
        return blend(color, HIGHLIGHT, 0.25);
    }

    private static double luminance(Color c)
    {
        return 0.299 * c.getRed() + 0.587 * c.getGreen() + 0.114 * c.getBlue();
    }

    /**
     * The colour moved the fraction of the way toward the target, keeping its alpha.
     */
    private static SubxColor blend(Color c, Color target, double fraction)
    {
        int r = mix(c.getRed(), target.getRed(), fraction);
        int g = mix(c.getGreen(), target.getGreen(), fraction);
        int b = mix(c.getBlue(), target.getBlue(), fraction);
        return new SubxColor(c.getAlpha() << 24 | r << 16 | g << 8 | b);
    }

    private static int mix(int from, int to, double fraction)
    {
        return (int)Math.round(from + (to - from) * fraction);
    }
}

// Stand-in for the maker's framework (com.subx): lays plain text out in a cell, measures and paints it.
package com.subx.render.iapi;

import com.subx.general.core.api.value.Alignment;
import com.subx.render.api.WrapStyle;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class SubxPlainTextCell
{
    public static int getPreferredWidth(Graphics g, String text, Font font, int height, WrapStyle wrap)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * @param fractional whether widths are measured with fractional metrics
     */
    public static int getPreferredWidth(Graphics g, String text, Font font, int height, WrapStyle wrap, boolean fractional)
    {
        throw new UnsupportedOperationException();
    }

    public static int getHeight(Graphics g, String text, Font font, int width, WrapStyle wrap)
    {
        throw new UnsupportedOperationException();
    }

    public static int getHeight(Graphics g, String text, Font font, int width, WrapStyle wrap, boolean fractional)
    {
        throw new UnsupportedOperationException();
    }

    public static FontMetrics getFontMetrics(Graphics g, Font font, boolean fractional)
    {
        throw new UnsupportedOperationException();
    }

    public static void renderSingleLine(Graphics g, String text, Font font, Rectangle bounds, Alignment.HorizontalAlignment h, Alignment.VerticalAlignment v)
    {
        throw new UnsupportedOperationException();
    }

    public static void renderText(Graphics g, String text, Font font, Rectangle bounds, Alignment.HorizontalAlignment h, Alignment.VerticalAlignment v, WrapStyle wrap)
    {
        throw new UnsupportedOperationException();
    }

    public static void renderHyperlink(Graphics g, String text, Font font, Rectangle bounds, Alignment.HorizontalAlignment h, Alignment.VerticalAlignment v, WrapStyle wrap)
    {
        throw new UnsupportedOperationException();
    }
}

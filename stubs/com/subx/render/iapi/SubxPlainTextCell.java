// Stand-in for the maker's framework (com.subx): lays plain text out in a cell, measures and paints it.
package com.subx.render.iapi;

import com.subx.general.core.api.value.Alignment;
import com.subx.render.api.WrapStyle;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class SubxPlainTextCell
{
    public static int getPreferredWidth(Graphics g, String text, Font font, int height, WrapStyle wrap)
    {
        return getPreferredWidth(g, text, font, height, wrap, false);
    }

    /**
     * @param fractional whether widths are measured with fractional metrics
     */
    public static int getPreferredWidth(Graphics g, String text, Font font, int height, WrapStyle wrap, boolean fractional)
    {
        FontMetrics fm = getFontMetrics(g, font, fractional);
        int widest = 0;
        for (String line : text.split("\r?\n", -1))
        {
            widest = Math.max(widest, fm.stringWidth(line));
        }
        if (wrap != WrapStyle.INSIDE_LONG_WORDS || height <= fm.getHeight())
        {
            return widest;
        }
        // the narrowest width whose wrapped lines fit the height
        int low = 1;
        int high = Math.max(1, widest);
        while (low < high)
        {
            int mid = (low + high) >>> 1;
            if (lines(text, fm, mid, wrap).size() * fm.getHeight() <= height)
            {
                high = mid;
            }
            else
            {
                low = mid + 1;
            }
        }
        return low;
    }

    public static int getHeight(Graphics g, String text, Font font, int width, WrapStyle wrap)
    {
        return getHeight(g, text, font, width, wrap, false);
    }

    public static int getHeight(Graphics g, String text, Font font, int width, WrapStyle wrap, boolean fractional)
    {
        FontMetrics fm = getFontMetrics(g, font, fractional);
        return lines(text, fm, width, wrap).size() * fm.getHeight();
    }

    /**
     * The font's metrics with fractional metrics on or off; g may be null.
     */
    public static FontMetrics getFontMetrics(Graphics g, Font font, boolean fractional)
    {
        Graphics2D g2 = (Graphics2D) (g != null ? g.create() : new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).getGraphics());
        try
        {
            g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
                    fractional ? RenderingHints.VALUE_FRACTIONALMETRICS_ON : RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
            return g2.getFontMetrics(font);
        }
        finally
        {
            g2.dispose();
        }
    }

    /**
     * The lines of the text: broken at line breaks and, when wrapping inside long words, to fit the width.
     */
    private static List<String> lines(String text, FontMetrics fm, int width, WrapStyle wrap)
    {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\r?\n", -1))
        {
            if (wrap != WrapStyle.INSIDE_LONG_WORDS)
            {
                lines.add(paragraph);
                continue;
            }
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split("(?<= )"))
            {
                if (line.length() > 0 && fm.stringWidth((line + word).stripTrailing()) > width)
                {
                    lines.add(line.toString().stripTrailing());
                    line.setLength(0);
                }
                line.append(word);
                // a word wider than the width breaks between its characters
                while (line.length() > 1 && fm.stringWidth(line.toString().stripTrailing()) > width)
                {
                    int end = line.length() - 1;
                    while (end > 1 && fm.stringWidth(line.substring(0, end)) > width)
                    {
                        end--;
                    }
                    lines.add(line.substring(0, end));
                    line.delete(0, end);
                }
            }
            lines.add(line.toString().stripTrailing());
        }
        return lines;
    }

    public static void renderSingleLine(Graphics g, String text, Font font, Rectangle bounds, Alignment.HorizontalAlignment h, Alignment.VerticalAlignment v)
    {
        render(g, List.of(text.replaceAll("\r?\n", " ")), font, bounds, h, v);
    }

    public static void renderText(Graphics g, String text, Font font, Rectangle bounds, Alignment.HorizontalAlignment h, Alignment.VerticalAlignment v, WrapStyle wrap)
    {
        render(g, lines(text, g.getFontMetrics(font), bounds.width, wrap), font, bounds, h, v);
    }

    public static void renderHyperlink(Graphics g, String text, Font font, Rectangle bounds, Alignment.HorizontalAlignment h, Alignment.VerticalAlignment v, WrapStyle wrap)
    {
        renderText(g, text, font, bounds, h, v, wrap);
    }

    /**
     * Draws the lines, each aligned horizontally and the block vertically, clipped to the bounds.
     */
    private static void render(Graphics g, List<String> lines, Font font, Rectangle bounds, Alignment.HorizontalAlignment h, Alignment.VerticalAlignment v)
    {
        Graphics gc = g.create();
        try
        {
            gc.clipRect(bounds.x, bounds.y, bounds.width, bounds.height);
            gc.setFont(font);
            FontMetrics fm = gc.getFontMetrics();
            // text taller than the bounds shows its first lines
            int slack = Math.max(0, bounds.height - lines.size() * fm.getHeight());
            int y = bounds.y + fm.getAscent() + (v == Alignment.VerticalAlignment.Top ? 0 : v == Alignment.VerticalAlignment.Bottom ? slack : slack / 2);
            for (String line : lines)
            {
                int free = bounds.width - fm.stringWidth(line);
                int x = bounds.x + (h == Alignment.HorizontalAlignment.Center ? free / 2 : h == Alignment.HorizontalAlignment.Right ? free : 0);
                gc.drawString(line, x, y);
                y += fm.getHeight();
            }
        }
        finally
        {
            gc.dispose();
        }
    }
}

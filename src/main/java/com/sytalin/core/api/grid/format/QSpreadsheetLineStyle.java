package com.sytalin.core.api.grid.format;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A grid line: its colour, its stroke, doubled or not, solid or dotted. It takes totalThickness
 * pixels across its direction.
 */
public class QSpreadsheetLineStyle
{
    private final Color color;
    private final int lineThickness;
    private final boolean doubled;
    private final int doubleSpacing;
    private final boolean dotted;

    public QSpreadsheetLineStyle(Color color, int lineThickness, boolean doubled, int doubleSpacing, boolean dotted)
    {
        this.color = color;
        this.lineThickness = lineThickness;
        this.doubled = doubled;
        this.doubleSpacing = doubleSpacing;
        this.dotted = dotted;
    }

    public Color getColor()
    {
        return color;
    }

    /** The thickness of one stroke. */
    public int getLineThickness()
    {
        return lineThickness;
    }

    public boolean isDoubled()
    {
        return doubled;
    }

    /** The gap between the two strokes of a doubled line. */
    public int getDoubleSpacing()
    {
        return doubleSpacing;
    }

    /** The thickness of the strokes, without the gap. */
    public int thickness()
    {
        return doubled ? 2 * lineThickness : lineThickness;
    }

    /** The pixels the line takes across its direction. */
    public int totalThickness()
    {
        return doubled ? thickness() + doubleSpacing : thickness();
    }

    /**
     * Draws the line from (x, y) over length pixels; a dotted line starts its pattern at phase.
     */
    public void paintLine(Graphics2D g, int x, int y, boolean isHorizontal, int length, int phase)
    {
        Color old = g.getColor();
        g.setColor(color);
        for (int stroke = 0; stroke < (doubled ? 2 : 1); stroke++)
        {
            int across = stroke * (lineThickness + doubleSpacing);
            if (dotted)
            {
                for (int along = phase & 1; along < length; along += 2)
                {
                    fill(g, x, y, isHorizontal, along, across, 1);
                }
            }
            else
            {
                fill(g, x, y, isHorizontal, 0, across, length);
            }
        }
        g.setColor(old);
    }

    private void fill(Graphics2D g, int x, int y, boolean isHorizontal, int along, int across, int length)
    {
        if (isHorizontal)
        {
            g.fillRect(x + along, y + across, length, lineThickness);
        }
        else
        {
            g.fillRect(x + across, y + along, lineThickness, length);
        }
    }
}

package com.sytalin.core.api.grid.format;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A grid line: its colour, its stroke, doubled or not, solid or dotted. It takes totalThickness
 * pixels across its direction.
 */
public class QSpreadsheetLineStyle
{
    public QSpreadsheetLineStyle(Color color, int lineThickness, boolean doubled, int doubleSpacing, boolean dotted)
    {
        throw new UnsupportedOperationException();
    }

    public Color getColor()
    {
        throw new UnsupportedOperationException();
    }

    /** The thickness of one stroke. */
    public int getLineThickness()
    {
        throw new UnsupportedOperationException();
    }

    public boolean isDoubled()
    {
        throw new UnsupportedOperationException();
    }

    /** The gap between the two strokes of a doubled line. */
    public int getDoubleSpacing()
    {
        throw new UnsupportedOperationException();
    }

    /** The thickness of the strokes, without the gap. */
    public int thickness()
    {
        throw new UnsupportedOperationException();
    }

    /** The pixels the line takes across its direction. */
    public int totalThickness()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Draws the line from (x, y) over length pixels; a dotted line starts its pattern at phase.
     */
    public void paintLine(Graphics2D g, int x, int y, boolean isHorizontal, int length, int phase)
    {
        throw new UnsupportedOperationException();
    }
}

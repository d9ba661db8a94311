// Stand-in for the maker's framework (com.subx): a colour that is also a paint.
package com.subx.general.core.api.paint;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;

public class SubxColor extends Color implements SubxPaint
{
    private static final long serialVersionUID = 1L;

    public static final SubxColor WHITE = new SubxColor(255, 255, 255);
    public static final SubxColor GREEN = new SubxColor(0, 255, 0);
    public static final SubxColor TRANSPARENT = new SubxColor(0x00FFFFFF);

    /**
     * Keeps the alpha that getRGB packed, so a stored colour comes back as it was.
     */
    public SubxColor(int rgba)
    {
        super(rgba, true);
    }

    public SubxColor(int r, int g, int b)
    {
        super(r, g, b);
    }

    public static SubxColor wrap(Color color)
    {
        return color instanceof SubxColor ? (SubxColor)color : new SubxColor(color.getRGB());
    }

    @Override
    public void fill(Graphics2D g, Shape shape)
    {
        Paint previous = g.getPaint();
        g.setPaint(this);
        g.fill(shape);
        g.setPaint(previous);
    }
}

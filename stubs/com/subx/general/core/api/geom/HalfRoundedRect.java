// Stand-in for the maker's framework (com.subx): a rectangle whose corners on one side are rounded.
package com.subx.general.core.api.geom;

import java.awt.geom.Path2D;

public class HalfRoundedRect extends Path2D.Double
{
    private static final long serialVersionUID = 1L;

    public enum Side
    {
        RIGHT
    }

    /**
     * The arc is the diameter of the corner curve, as in RoundRectangle2D; only RIGHT exists, so the
     * side needs no branch.
     */
    public HalfRoundedRect(double x, double y, double width, double height, double arc, Side side)
    {
        double r = Math.min(arc / 2, Math.min(width, height) / 2);
        moveTo(x, y);
        lineTo(x + width - r, y);
        quadTo(x + width, y, x + width, y + r);
        lineTo(x + width, y + height - r);
        quadTo(x + width, y + height, x + width - r, y + height);
        lineTo(x, y + height);
        closePath();
    }
}

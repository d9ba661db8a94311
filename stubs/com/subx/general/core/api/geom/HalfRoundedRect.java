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

    public HalfRoundedRect(double x, double y, double width, double height, double arc, Side side)
    {
        throw new UnsupportedOperationException();
    }
}

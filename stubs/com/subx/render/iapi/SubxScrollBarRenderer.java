// Stand-in for the maker's framework (com.subx): paints a still scroll bar.
package com.subx.render.iapi;

import com.subx.general.core.api.Orientation;

import java.awt.Graphics2D;

public class SubxScrollBarRenderer
{
    /**
     * @param visibleFraction the share of the content in view, which sizes the thumb
     * @param atStart whether the view is at the start, which places the thumb there
     */
    public static void render(Graphics2D g, int x, int y, int length, double visibleFraction, Orientation orientation, boolean atStart)
    {
        throw new UnsupportedOperationException();
    }
}

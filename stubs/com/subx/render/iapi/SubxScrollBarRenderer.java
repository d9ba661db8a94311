// Stand-in for the maker's framework (com.subx): paints a still scroll bar.
package com.subx.render.iapi;

import com.subx.general.core.api.Orientation;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class SubxScrollBarRenderer
{
    private static final int THICKNESS = 16;

    /**
     * @param visibleFraction the share of the content in view, which sizes the thumb
     * @param atStart whether the view is at the start, which places the thumb there
     */
    public static void render(Graphics2D g, int x, int y, int length, double visibleFraction, Orientation orientation, boolean atStart)
    {
        boolean vertical = orientation == Orientation.VERTICAL;
        int thumb = (int) Math.min(length, Math.max(8, visibleFraction * length));
        int offset = atStart ? 0 : length - thumb;
        Rectangle track = vertical ? new Rectangle(x, y, THICKNESS, length) : new Rectangle(x, y, length, THICKNESS);
        Rectangle knob = vertical ? new Rectangle(x + 3, y + offset, THICKNESS - 6, thumb) : new Rectangle(x + offset, y + 3, thumb, THICKNESS - 6);
        Graphics2D bar = (Graphics2D) g.create();
        bar.setColor(new Color(240, 240, 240));
        bar.fill(track);
        bar.setColor(new Color(200, 200, 200));
        bar.drawRect(track.x, track.y, track.width - 1, track.height - 1);
        bar.setColor(new Color(150, 150, 150));
        bar.fill(knob);
        bar.dispose();
    }
}

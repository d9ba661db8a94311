// Stand-in for the maker's framework (com.subx): corner flags, scaled images and measuring images.
package com.subx.render.iapi;

import com.subx.general.core.api.value.SubxImage;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

public class RenderUtilities
{
    /**
     * Where a cell's flag is drawn. The order is stored in preferences.
     */
    public enum FlagLocation
    {
        NONE("None"), TOP_LEFT("Top Left"), TOP_RIGHT("Top Right"), BOTTOM_LEFT("Bottom Left"), BOTTOM_RIGHT("Bottom Right");

        private final String label;

        FlagLocation(String label)
        {
            this.label = label;
        }

        public String getLabel()
        {
            return label;
        }
    }

    /**
     * Fills a right triangle with legs of 6 pixels times the scale, its right angle in the given corner.
     */
    public static void renderFlag(Graphics g, Rectangle cell, Color color, FlagLocation where, double scale)
    {
        if (where == FlagLocation.NONE)
        {
            return;
        }
        int leg = (int) Math.round(6 * scale);
        boolean left = where == FlagLocation.TOP_LEFT || where == FlagLocation.BOTTOM_LEFT;
        boolean top = where == FlagLocation.TOP_LEFT || where == FlagLocation.TOP_RIGHT;
        int x = left ? cell.x : cell.x + cell.width;
        int y = top ? cell.y : cell.y + cell.height;
        int dx = left ? leg : -leg;
        int dy = top ? leg : -leg;
        Graphics flag = g.create();
        flag.setColor(color);
        flag.fillPolygon(new int[] { x, x + dx, x }, new int[] { y, y, y + dy }, 3);
        flag.dispose();
    }

    /**
     * Draws the image scaled into the bounds; a positive width or height is the size declared for it.
     */
    public static void drawImage(Graphics g, SubxImage image, Rectangle bounds, int width, int height)
    {
        boolean declared = width > 0 && height > 0;
        g.drawImage(image.getImage(), bounds.x, bounds.y, declared ? width : bounds.width, declared ? height : bounds.height, null);
    }

    public static BufferedImage createScreenCompatibleBufferedImage(int width, int height, boolean translucent)
    {
        if (GraphicsEnvironment.isHeadless())
        {
            return new BufferedImage(width, height, translucent ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        }
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration()
                .createCompatibleImage(width, height, translucent ? Transparency.TRANSLUCENT : Transparency.OPAQUE);
    }
}

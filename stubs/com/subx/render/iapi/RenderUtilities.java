// Stand-in for the maker's framework (com.subx): corner flags, scaled images and measuring images.
package com.subx.render.iapi;

import com.subx.general.core.api.value.SubxImage;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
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

    public static void renderFlag(Graphics g, Rectangle cell, Color color, FlagLocation where, double scale)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Draws the image scaled into the bounds; a positive width or height is the size declared for it.
     */
    public static void drawImage(Graphics g, SubxImage image, Rectangle bounds, int width, int height)
    {
        throw new UnsupportedOperationException();
    }

    public static BufferedImage createScreenCompatibleBufferedImage(int width, int height, boolean translucent)
    {
        throw new UnsupportedOperationException();
    }
}

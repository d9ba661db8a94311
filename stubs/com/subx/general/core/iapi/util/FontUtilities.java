// Stand-in for the maker's framework (com.subx): fonts from formats, and text antialiasing.
package com.subx.general.core.iapi.util;

import com.subx.general.core.api.property.IHasFont;

import java.awt.Font;
import java.awt.Graphics;

public class FontUtilities
{
    /**
     * The font of the format's face, size, bold and italic, with underline and strikethrough.
     */
    public static Font getFont(IHasFont format)
    {
        throw new UnsupportedOperationException();
    }

    public static Font getFont(String face, int style, int size)
    {
        throw new UnsupportedOperationException();
    }

    public static void setupAntialiasing(Graphics g, Font font)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Whether the format underlines or strikes through; false for null.
     */
    public static boolean isFontAttributed(IHasFont format)
    {
        throw new UnsupportedOperationException();
    }
}

// Stand-in for the maker's framework (com.subx): the application's default text colour and font.
package com.subx.general.core.api.preferences;

import java.awt.Color;
import java.awt.Font;

public class FontDefaults
{
    public static Color getDefaultFontColor()
    {
        throw new UnsupportedOperationException();
    }

    public static Font getTextFont(int style, int size)
    {
        throw new UnsupportedOperationException();
    }
}

// Stand-in for the maker's framework (com.subx): the application's default text colour and font.
package com.subx.general.core.api.preferences;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

public class FontDefaults
{
    public static Color getDefaultFontColor()
    {
        Color color = UIManager.getColor("Label.foreground");
        return color != null ? color : Color.BLACK;
    }

    public static Font getTextFont(int style, int size)
    {
        return new Font(Font.DIALOG, style, size);
    }
}

package com.sytalin.render.iapi.grid;

import java.awt.Font;

/**
 * The java.awt.Font styles, with readable names.
 */
public enum FontStyle
{
    PLAIN(Font.PLAIN, "Plain"), BOLD(Font.BOLD, "Bold"), ITALIC(Font.ITALIC, "Italic"), BOLD_ITALIC(Font.BOLD | Font.ITALIC, "Bold Italic");

    private final int style;
    private final String label;

    FontStyle(int style, String label)
    {
        this.style = style;
        this.label = label;
    }

    public int getStyle()
    {
        return style;
    }

    /**
     * The constant of a java.awt.Font style; PLAIN for any other value.
     */
    public static FontStyle fromStyle(int style)
    {
        for (FontStyle fontStyle : values())
        {
            if (fontStyle.style == style)
            {
                return fontStyle;
            }
        }
        return PLAIN;
    }

    @Override
    public String toString()
    {
        return label;
    }
}

// Stand-in for the maker's framework (com.subx): fonts from formats, and text antialiasing.
package com.subx.general.core.iapi.util;

import com.subx.general.core.api.property.IHasFont;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

public class FontUtilities
{
    /**
     * The font of the format's face, size, bold and italic, with underline and strikethrough.
     */
    public static Font getFont(IHasFont format)
    {
        int style = (format.isFontBold() ? Font.BOLD : Font.PLAIN) | (format.isFontItalic() ? Font.ITALIC : Font.PLAIN);
        Font font = getFont(format.getFontFace(), style, (int)Math.round(format.getFontSize()));
        if (!isFontAttributed(format))
        {
            return font;
        }
        Map<TextAttribute, Object> attributes = new HashMap<>();
        if (format.isFontUnderline())
        {
            attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        }
        if (format.isFontStrikethrough())
        {
            attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        }
        return font.deriveFont(attributes);
    }

    public static Font getFont(String face, int style, int size)
    {
        return new Font(face, style, size);
    }

    public static void setupAntialiasing(Graphics g, Font font)
    {
        if (g instanceof Graphics2D g2)
        {
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        }
    }

    /**
     * Whether the format underlines or strikes through; false for null.
     */
    public static boolean isFontAttributed(IHasFont format)
    {
        return format != null && (format.isFontUnderline() || format.isFontStrikethrough());
    }
}

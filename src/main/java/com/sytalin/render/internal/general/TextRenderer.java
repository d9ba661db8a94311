/*
 * Draws a text value within the given bounds using the font and alignments from a Single format.
 * Automatic horizontal alignment is replaced by the caller's choice. Depending on the available
 * height, it calls the single-line or the wrapping text routine of SubxPlainTextCell.
 */
package com.sytalin.render.internal.general;

import com.sytalin.core.api.QFormat.Single;
import com.subx.general.core.api.value.Alignment.HorizontalAlignment;
import com.subx.general.core.api.value.Alignment.VerticalAlignment;
import com.subx.general.core.iapi.util.FontUtilities;
import com.subx.render.api.WrapStyle;
import com.subx.render.iapi.SubxPlainTextCell;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

public class TextRenderer
{
    /**
     * Render a text object.
     */
	public static void renderText(Graphics g, String string, Single format, Rectangle bounds, HorizontalAlignment automaticHorizontalAlignment, WrapStyle wrapStyle)
	{
		Font font = FontUtilities.getFont(format);
        FontUtilities.setupAntialiasing(g, font);

		// format is dereferenced without a null check, so callers must always pass one.
		VerticalAlignment vertical = format.getVerticalAlignment();
        HorizontalAlignment horizontal = format.getHorizontalAlignment();

        if (horizontal == HorizontalAlignment.Automatic)
        {
            horizontal = automaticHorizontalAlignment;
        }

		// Line height sets the threshold below. For example, with a 14-pixel line the limit is 21,
		// so bounds of 20 render as a single line and bounds of 21 or more wrap according to
		// wrapStyle.
		int height = g.getFontMetrics(font).getHeight();

        if (bounds.height < 1.5 * height)
        {  // bounds too short for more than one line: render as a single line
        	SubxPlainTextCell.renderSingleLine(g, string, font, bounds, horizontal, vertical);
        }
        else
        {
        	SubxPlainTextCell.renderText(g, string, font, bounds, horizontal, vertical, wrapStyle);
        }
	}

}

/*
 * Draws formatted cell values, mainly numbers, into a rectangle and measures how wide they need to
 * be. renderNumberValue sets the font, text colour and a one-pixel side margin. It formats the
 * value and hands the text to renderString for plain output, or to renderComplexString when the
 * format reports special layout spacing. Both painters align vertically the same way. Both replace
 * text wider than the cell with a row of '#' from getRenderOverFlowString. Both draw through
 * drawString on a disposable copy of the Graphics, so that clip changes never leak back.
 * getPreferredWidth measures the formatted text separately, for column sizing.
 */
package com.sytalin.render.internal.general;

import com.sytalin.core.api.QFormat.Single;
import com.subx.general.core.api.numberformat.INumberFormat;
import com.subx.general.core.api.numberformat.NumberFormatTypes;
import com.subx.general.core.api.numberformat.XStandardNumberFormat;
import com.subx.general.core.api.value.Alignment.HorizontalAlignment;
import com.subx.general.core.api.value.Alignment.VerticalAlignment;
import com.subx.general.core.api.value.XTypedValue;
import com.subx.general.core.api.value.XTypedValue.Type;
import com.subx.general.core.iapi.numberformat.LocaleManager;
import com.subx.general.core.iapi.util.FontUtilities;
import com.subx.render.iapi.SubxPlainTextCell;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.text.AttributedString;

public class NumberFormatRenderer
{

    private NumberFormatRenderer()
    {
    	// Utility class, do not instantiate
    }

    /**
     * Render a number.
     */
    public static void renderNumberValue(Graphics g, Rectangle rect, INumberFormat numberFormat, XTypedValue value, Single format, boolean printing)
    {
        // A cell 2 pixels or less in either dimension has no room once the margins are taken, so
        // nothing is drawn.
        if (rect.width <= 2 || rect.height <= 2)
        {
            return;
        }

        boolean isNumber = value.getType() == Type.Number;

        // gc is the same object as g, so the font set here is also what the painters' g.create()
        // copies start with.
        Graphics2D gc = (Graphics2D) g;
		gc.setFont(FontUtilities.getFont(format));
		FontUtilities.setupAntialiasing(gc, gc.getFont());
		if (printing)
		{
			// Fractional metrics are switched on only for printing, so that glyph widths match the
			// printed output more closely.
			gc.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		}
		FontMetrics fm = gc.getFontMetrics();
        

        if (numberFormat == null)
        {
            // A missing format falls back to the standard default, so the code below can assume
            // numberFormat is non-null.
            numberFormat = XStandardNumberFormat.cFactory.getDefaultFormat(null);
        }


        Color textColor = null;
        if (isNumber)
        {
            // Only number values can get a format-driven colour, and a null result leaves the
            // current Graphics colour in place.
            textColor = numberFormat.getTextColor(value.getNumberValue());
        }
        
        if (textColor != null)
        {
            g.setColor(textColor);
        }

        // leave a one-pixel margin on each side
        Rectangle reducedRect = new Rectangle(rect.x + 1, rect.y, rect.width - 2, rect.height);

        String outputString;

        if (numberFormat instanceof XStandardNumberFormat)
        {
            // The standard format is given the graphics, metrics and reduced rectangle, so its
            // output can depend on the space available. Other formats produce text from the value
            // alone.
            outputString = ((XStandardNumberFormat) numberFormat).format(value, gc, fm, reducedRect);
        }
        else
        {
            outputString = numberFormat.format(value);
        }


        // Special layout spacing means the string carries spacer or repeater markers that
        // renderComplexString must expand.
        if ((numberFormat instanceof XStandardNumberFormat) && ((XStandardNumberFormat) numberFormat).hasSpecialLayoutSpacing(value.getNumberValue()))
        {
            renderComplexString(g, reducedRect, outputString, format);
        }
        else
        {
            renderString(g, reducedRect, outputString, format);
        }
    }

    /**
     * Render a simple string, or a string with simple spacing marks.
     */
    protected static void renderString(Graphics g, Rectangle rect, String outputString, Single format)
    {
        // A null format leaves both alignments null. This gives vertical centring below, and the
        // right-alignment branch further down.
        HorizontalAlignment horizontalAlignment = null;
        VerticalAlignment verticalAlignment = null;

        if (format != null)
        {
            horizontalAlignment = format.getHorizontalAlignment();
            verticalAlignment = format.getVerticalAlignment();
        }

        Graphics2D gc = (Graphics2D) (g.create());
        try
        {
            FontMetrics fm = gc.getFontMetrics();

            int width = 0;
            int height = fm.getHeight();

            int y;
            if (verticalAlignment == VerticalAlignment.Bottom)
            {
                // Bottom alignment places the line's top one font height above the rect bottom.
                // The clamp below keeps it from rising above rect.y when the font is taller than
                // the cell.
                y = rect.y + rect.height - height;
            }
            else if (verticalAlignment == VerticalAlignment.Top)
            {
                y = rect.y;
            }
            else
            {
                // This is the default centring. For example, with rect.y 10, height 30 and a font
                // height of 14, y = 10 + 8 = 18, and then the ascent moves it to the baseline.
                y = rect.y + (rect.height - height) / 2;
            }

            if (y < rect.y)
            {
                y = rect.y;
            }

            // drawString expects a baseline, so the top-of-line position is shifted down by the
            // ascent.
            y += fm.getAscent();

            width += fm.getStringBounds(outputString, g).getWidth();

            // make sure we don't show text that exceeds the clip bounds
            if (height > rect.getHeight())
            {
                // When the font is taller than the cell, the clip is narrowed to the cell so that
                // glyphs cannot spill into neighbouring rows. This only affects the copy gc.
                Rectangle intersectedClip = rect.intersection(gc.getClipBounds());
                gc.setClip(intersectedClip.x, intersectedClip.y, intersectedClip.width, intersectedClip.height);
            }

            if (width > rect.getWidth())
            {
                // Text that does not fit is replaced with '#' characters filling the width, the
                // same overflow display for every format.
                outputString = getRenderOverFlowString(fm, rect);
                int x = rect.x + 1;
                if (0 < outputString.length())
                {
                    gc.drawString(outputString, x, y);
                }
            }
            else
            {
                int x;

                if (horizontalAlignment == HorizontalAlignment.Left)
                {
                    x = rect.x;

                    // draw with font attributes
                    drawString(gc, outputString, x, y, FontUtilities.isFontAttributed(format));
                }
                else
                {
                    if (horizontalAlignment == HorizontalAlignment.Center)
                    {
                        // This centres by halving both widths. For example, with a rect width of
                        // 100 and text of 40, x = rect.x + 30.
                        x = rect.x + (rect.width / 2 - width / 2);
                    }
                    else
                    {  // Horizontal Alignment = Right
                        // Any alignment other than Left or Center, including null or Automatic,
                        // lands here and right-aligns the text.
                        x = rect.x + (rect.width - width);
                    }

                    // draw strings with attributes
                    drawString(gc, outputString, x, y, FontUtilities.isFontAttributed(format));
                }
            }
        }
        finally
        {
            // Disposing the copy releases it and discards the clip change without touching the
            // caller's Graphics.
            gc.dispose();
        }
    }

    private static int stringWidth(FontMetrics metrics, String string)
    {
        // Null or empty strings measure as zero, so callers need no null checks.
        if (string == null || string.length() == 0)
        {
            return 0;
        }

        return metrics.stringWidth(string);
    }

    /**
     * Render a complex string, or a string with complicated spacing marks.
     */
    protected static void renderComplexString(Graphics g, Rectangle rect, String outputString, Single format)
    {
        HorizontalAlignment horizontalAlignment = null;
        VerticalAlignment verticalAlignment = null;

        if (format != null)
        {
            horizontalAlignment = format.getHorizontalAlignment();
            verticalAlignment = format.getVerticalAlignment();
        }

        Graphics2D gc = (Graphics2D) (g.create());
        try
        {
            FontMetrics fm = gc.getFontMetrics();
            
            // Each spacer or repeater marker is followed by one character. That next character's
            // width gives the gap size, or it is the character to be repeated.
            char spacerChar = XStandardNumberFormat.cSpacerChar;
            char repeaterChar = XStandardNumberFormat.cRepeaterChar;
            
            // only one repeater char in the format is kept
            int spacerCount = 0;
            int repeaterCount = 0;
            for(int i = 0; i < outputString.length(); ++i)
            {
            	if(outputString.charAt(i) == spacerChar)
            	{
            		spacerCount++;
            	}
            	if(outputString.charAt(i) == repeaterChar)
            	{
            		repeaterCount++;
            	}
            }

        	// Each pass removes the first repeater marker together with its following character,
        	// so only the last repeater survives. For example, three repeaters become one after
        	// two passes.
        	while(repeaterCount > 1)
        	{
        		int repeaterPos = outputString.indexOf(repeaterChar);
        		outputString = outputString.substring(0,repeaterPos) + outputString.substring(repeaterPos + 2);
        		repeaterCount--;
        	}
        	
            // Each marker splits the text, so n markers give n+1 text pieces and n gaps.
            String strings[] = new String[repeaterCount + spacerCount + 1];
            int spacers[] = new int[spacerCount + repeaterCount];

            char repeatedChar = ' ';  // This value is used if there isn't a repeated value later.

            int repeaterIndex = -1;

            {  // scope
                int index = 0;
                int lastStart = 0;

                for (int i = 0; i < outputString.length(); i++)
                {
                    if (outputString.charAt(i) == spacerChar || outputString.charAt(i) == repeaterChar)
                    {
                        // at least one pixel so spacers don't vanish at low zoom levels
                        spacers[index] = Math.max(1, fm.stringWidth(Character.toString(outputString.charAt(i + 1))));
                        // The text up to the marker is kept as a piece, and lastStart then skips
                        // both the marker and its companion character.
                        strings[index] = outputString.substring(lastStart, i);

                        if (outputString.charAt(i) == repeaterChar)
                        {
                            repeaterIndex = index;
                            repeatedChar = outputString.charAt(i + 1);
                        }

                        index++;
                        lastStart = i + 2;
                    }
                }
                // Whatever follows the last marker, possibly empty, becomes the final piece.
                strings[index] = outputString.substring(lastStart);
            }


            int width = 0;
            int height = fm.getHeight();

            int y;
            if (verticalAlignment == VerticalAlignment.Bottom)
            {
                y = rect.y + rect.height - height;
            }
            else if (verticalAlignment == VerticalAlignment.Top)
            {
                y = rect.y;
            }
            else
            {
                y = rect.y + (rect.height - height) / 2;
            }

            if (y < rect.y)
            {
                y = rect.y;
            }
            
            y += fm.getAscent();

            for (int i = 0; i < strings.length; i++)
            {
                width += fm.getStringBounds(strings[i], g).getWidth();
                if (i < spacers.length)
                {
                    // The repeater's gap counts as zero here, because it later fills whatever
                    // space the fixed content leaves.
                    width += (i == repeaterIndex) ? 0 : spacers[i];
                }
            }

            // make sure we don't show text that exceeds the clip bounds
            if (height > rect.getHeight())
            {
                Rectangle intersectedClip = rect.intersection(gc.getClipBounds());
                gc.setClip(intersectedClip.x, intersectedClip.y, intersectedClip.width, intersectedClip.height);
            }

            if (width > rect.getWidth())
            {
                outputString = getRenderOverFlowString(fm, rect);
                int x = rect.x + 1;
                if (0 < outputString.length())
                {
                    gc.drawString(outputString, x, y);
                }
            }
            else
            {
                int x;

                double alignmentFactor = 0.0;
                // Null alignment is treated as Right here, giving factor 1.0, so the whole surplus
                // goes to the left.
                switch (horizontalAlignment == null ? HorizontalAlignment.Right : horizontalAlignment)
                {
                    case Left:
                        alignmentFactor = 0.0;
                        break;

                    case Center:
                        alignmentFactor = 0.5;
                        break;

                    default:
                        alignmentFactor = 1.0;
                        break;
                }
                
                x = rect.x;
                // With a repeater, the text starts at rect.x and the repeater absorbs the spare
                // width. Without one, the surplus is shifted according to the alignment factor.
                if (repeaterIndex < 0)
                {
                    // For example, with a rect width of 100, content of 60 and Center (0.5), x
                    // moves right by round(0.5 * 40) = 20.
                    x = (int) (x + Math.round(alignmentFactor * (rect.width - width)));
                }
                
                for (int i = 0; i < strings.length; i++)
                {
                    if (strings[i].length() > 0)
                    {
                        // draw with font attributes
                        drawString(gc, strings[i], x, y, FontUtilities.isFontAttributed(format));
                        x += fm.stringWidth(strings[i]);
                    }

                    if (i < spacers.length)
                    {
                        if (i == repeaterIndex)
                        {
                            if (!Character.isWhitespace(repeatedChar))
                            {
                                // only repeat characters that aren't whitespace
                                String repeaterString = getRepeaterString(fm, repeatedChar, (int) rect.getWidth() - width);

                                // draw with font attributes
                                drawString(gc, repeaterString, x, y, FontUtilities.isFontAttributed(format));
                                x += fm.stringWidth(repeaterString);
                            }
                            else
                            {
                                // A whitespace repeater draws nothing but still pushes the
                                // remaining pieces right, so the trailing text is right-aligned.
                                x += (int) (rect.getWidth() - width);
                            }
                        }
                        else
                        {
                            // A plain spacer advances by its companion character's width, which is
                            // at least 1 pixel.
                            x += spacers[i];
                        }
                    }
                }
            }
        }
        finally
        {
            gc.dispose();
        }
    }

    /**
     * Builds the longest run of one character that stays strictly below width. For example, with a
     * charWidth of 5 and a width of 23, the loop stops at 4 characters (20 px). A width of zero or
     * less gives an empty string.
     */
    private static String getRepeaterString(FontMetrics fm, char repeaterChar, int width)
    {
        StringBuilder builder = new StringBuilder();
        int charWidth = fm.charWidth(repeaterChar);

        // While adding one more char doesn't go beyond the width of the
        // cell, add to string.
        while (fm.stringWidth(builder.toString()) + charWidth < width)
        {
            builder.append(repeaterChar);
        }

        return builder.toString();
    }

    /**
     * Draw a string, possibly with AttributedString overrides
     */
    static void drawString(Graphics2D gc, String str, int x, int y, boolean isFontAttributed)
    {
        // Empty input is skipped before any AttributedString is built, since an AttributedString
        // cannot be made from an empty string.
        if (str == null || str.length() == 0)
        {
            return;
        }

        if (isFontAttributed)
        {
            // Copying the current font's attributes onto the whole string lets attributes in the
            // font's attribute map show in the drawn text.
            AttributedString attribStr = new AttributedString(str, gc.getFont().getAttributes());
            gc.drawString(attribStr.getIterator(), x, y);
        }
        else
        {
            gc.drawString(str, x, y);
        }
    }


    public static int getPreferredWidth(Graphics2D g, Font font, INumberFormat.Single format, XTypedValue value)
    {
        // Without a Graphics there are no metrics, so the preferred width is reported as 0.
        if (g == null)
        {
            return 0;
        }
        
        String string;
        if (format instanceof XStandardNumberFormat)
        {
        	// use max string length to calc the width 
        	string = ((XStandardNumberFormat)format).format(value, true); // get max string
        }
        else
        {
        	string = format.format(value);
        }

        if (string == null)
        {
            return 0;
        }

        FontMetrics trueFlagMetrics = SubxPlainTextCell.getFontMetrics(g, font, true);
        FontMetrics falseFlagMetrics = SubxPlainTextCell.getFontMetrics(g, font, false);
        // Both metric variants from SubxPlainTextCell are measured, and the larger width wins, so
        // the column fits either way.
        int width = Math.max(stringWidth(trueFlagMetrics, string), stringWidth(falseFlagMetrics, string));

        if (NumberFormatTypes.GENERAL.equals(format.getType()))
        {
        	// The cap is ten widths of '8'. For example, with an '8' 7 pixels wide, the cap is 70
        	// pixels.
        	int maxGeneralWidth = Math.max(trueFlagMetrics.charWidth('8'), falseFlagMetrics.charWidth('8')) * 10;
        	// the general number format has limited space available
        	char decimalSeparator = LocaleManager.instance().getDecimalSeparatorChar();
        	int index = string.lastIndexOf(Character.toString(decimalSeparator));
        	// The cap applies only when the decimal separator appears after the first character.
        	// Strings without one keep their full width.
        	if (index > 0)
        	{
            	width = Math.min(width, maxGeneralWidth);
        	}
        }
        return width;
    }

    protected static String getRenderOverFlowString(FontMetrics metrics, Rectangle2D rect)
    {
        // For example, a 50-pixel rect with a '#' 7 pixels wide gives 50 / 7 = 7 characters. Any
        // fraction of a character is dropped, so the run never exceeds the width.
        int width = metrics.charWidth('#');
        int count = (int) rect.getWidth() / width;
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < count; i++)
        {
            buf.append('#');
        }
        return buf.toString();
    }

}

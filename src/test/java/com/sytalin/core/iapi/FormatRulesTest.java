/*
 * Checks format resolution and drawing helpers. SimpleFormat looks a property up in the child
 * first, then in the parent, then in defaults. FormatUtilities tints colours depending on its
 * flags. QSpreadsheetLineStyle geometry is measured by counting black pixels.
 * PrintedNotesCollection numbers notes.
 */
package com.sytalin.core.iapi;

import static org.junit.jupiter.api.Assertions.*;

import com.sytalin.core.api.QFormat;
import com.sytalin.core.api.grid.format.QSpreadsheetLineStyle;
import com.sytalin.core.iapi.print.PrintedNotesCollection;
import com.sytalin.core.iapi.view.spreadsheet.FormatUtilities;
import com.sytalin.render.Grids;
import com.subx.general.core.api.numberformat.XStandardNumberFormat;
import com.subx.general.core.api.paint.SubxColor;
import com.subx.general.core.api.paint.SubxPaint;
import com.subx.general.core.iapi.util.ColorUtilities;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.TextAttribute;
import java.awt.image.BufferedImage;
import java.util.Map;

import org.junit.jupiter.api.Test;

class FormatRulesTest
{
    @Test
    void simpleFormatReadsThroughToParentAndDefaults()
    {
        SimpleFormat parent = new SimpleFormat(null);
        SimpleFormat child = new SimpleFormat(parent);
        // Neither format sets these values, so the defaults of 12.0 for font size and 18 for
        // height come through.
        assertEquals(12.0, child.getFontSize());
        assertEquals(18, child.getPrimaryHeight());
        parent.set(QFormat.foregroundColor, Color.RED);
        child.set(QFormat.foregroundColor, Color.BLUE);
        assertEquals(Color.BLUE, child.getForegroundColor());
        assertTrue(child.isSet(QFormat.foregroundColor) && !child.isSet(QFormat.backgroundColor));
        // Setting null clears the child's own value, so the parent's red shows through again.
        child.set(QFormat.foregroundColor, null);
        assertFalse(child.isSet(QFormat.foregroundColor));
        assertEquals(Color.RED, child.getForegroundColor());
        // A conditional set counts as bold and is listed among the conditionally modified
        // properties.
        child.setConditional(QFormat.fontBold, true);
        assertTrue(child.isFontBold() && child.getConditionalModifiedProperties().contains(QFormat.fontBold));

        parent.set(SimpleFormat.numberFormat, new XStandardNumberFormat("0.00"));
        Font font = new Font("Serif", Font.BOLD | Font.ITALIC, 20).deriveFont(Map.of(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON));
        // create takes face, size, bold/italic bits and the underline attribute from the Font; the
        // number format is not set on it, so the parent's instance is returned.
        SimpleFormat made = (SimpleFormat)SimpleFormat.create(parent, font, SubxColor.GREEN, SubxColor.WHITE);
        assertEquals("Serif", made.getFontFace());
        assertEquals(20.0, made.getFontSize());
        assertTrue(made.isFontBold() && made.isFontItalic() && made.isFontUnderline() && !made.isFontStrikethrough());
        assertEquals(SubxColor.GREEN, made.getForegroundColor());
        assertEquals(SubxColor.WHITE, made.getBackgroundColor());
        assertSame(parent.getNumberFormat(), made.getNumberFormat());
    }

    @Test
    void formatColoursAreTintedOnScreenOnly()
    {
        SimpleFormat format = new SimpleFormat(null);
        format.set(QFormat.foregroundColor, Color.BLUE);
        // With the first flag true the colour is the selected tint, with it false the highlit
        // tint; the last flag true returns the plain colour.
        assertEquals(ColorUtilities.selectedColor(Color.BLUE), FormatUtilities.getForegroundColor(format, true, true, false));
        assertEquals(ColorUtilities.highlitColor(Color.BLUE), FormatUtilities.getForegroundColor(format, false, true, false));
        assertEquals(Color.BLUE, FormatUtilities.getForegroundColor(format, true, true, true));

        // An unset background resolves to white before it is tinted.
        assertEquals(ColorUtilities.selectedColor(Color.WHITE), FormatUtilities.getBackgroundColor(format, true, true, false));
        assertEquals(ColorUtilities.highlitColor(Color.WHITE), FormatUtilities.getBackgroundColor(format, false, true, false));
        assertEquals(SubxColor.WHITE, FormatUtilities.getBackgroundColor(format, true, false, true));
        SubxPaint gradient = (g, shape) -> { };
        format.set(QFormat.backgroundColor, gradient);
        // A non-colour paint passes through unchanged in one flag combination but is replaced in
        // the other.
        assertSame(gradient, FormatUtilities.getBackgroundColor(format, false, true, false));
        assertNotSame(gradient, FormatUtilities.getBackgroundColor(format, true, false, false));
    }

    @Test
    void lineStylesLayOutDoubledAndDottedStrokes()
    {
        // Two strokes of 2 give thickness 4, and the gap of 3 makes a total thickness of 7.
        QSpreadsheetLineStyle doubled = new QSpreadsheetLineStyle(Color.BLACK, 2, true, 3, false);
        assertEquals(4, doubled.thickness());
        assertEquals(7, doubled.totalThickness());
        BufferedImage image = Grids.image(20, 20);
        Graphics2D g = image.createGraphics();
        doubled.paintLine(g, 0, 0, true, 10, 0);
        new QSpreadsheetLineStyle(Color.BLACK, 1, false, 0, true).paintLine(g, 0, 10, false, 10, 1);
        g.dispose();
        // 40 black pixels means two horizontal strokes, each 2 thick and 10 long.
        assertEquals(40, Grids.count(image, new Rectangle(0, 0, 20, 9), Color.BLACK), "two strokes of 2 x 10");
        // Rows 2 to 4 are the 3-pixel gap between the strokes and must stay empty.
        assertEquals(0, Grids.count(image, new Rectangle(0, 2, 20, 3), Color.BLACK), "the gap");
        // The dotted vertical line inks 5 of its 10 pixels; the next check pins that (0,11) is one
        // of the inked ones.
        assertEquals(5, Grids.count(image, new Rectangle(0, 10, 1, 10), Color.BLACK), "every other pixel");
        assertEquals(Color.BLACK.getRGB(), image.getRGB(0, 11));
    }

    @Test
    void printedNotesAreNumberedFromOneInTheOrderAsked()
    {
        PrintedNotesCollection notes = new PrintedNotesCollection();
        // A repeated note keeps its first number and does not advance the count, so "third" still
        // gets 3.
        assertEquals(1, notes.getNoteNumber("first"));
        assertEquals(2, notes.getNoteNumber("second"));
        assertEquals(1, notes.getNoteNumber("first"));
        assertEquals(3, notes.getNoteNumber("third"));
    }
}

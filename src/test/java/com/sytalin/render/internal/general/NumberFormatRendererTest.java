/*
 * Draws one number at a time with NumberFormatRenderer.renderNumberValue into a W by H white image
 * and inspects the ink. The checks use counts of one colour or of dark pixels in chosen
 * rectangles, per-column dark counts, or exact pixel arrays. The number comes from the single cell
 * of a one-by-one table, and its format is a SimpleFormat built with null whose horizontal
 * alignment some tests set. The last test compares getPreferredWidth with multiples of the width
 * of '8' in that format's font.
 */
package com.sytalin.render.internal.general;

import static com.sytalin.render.Grids.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sytalin.core.api.QFormat;
import com.sytalin.core.iapi.SimpleFormat;
import com.sytalin.engine.iapi.QInternalCell;
import com.sytalin.engine.iapi.QInternalMatrix;
import com.subx.general.core.api.numberformat.XStandardNumberFormat;
import com.subx.general.core.api.value.Alignment.HorizontalAlignment;
import com.subx.general.core.iapi.util.FontUtilities;
import org.junit.jupiter.api.Test;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * The rules numbers are drawn and sized by: format colours, alignment, overflow, spacers and
 * repeaters, the General width cap.
 */
class NumberFormatRendererTest
{
    static final int W = 70, H = 20;
    /**
     * A fresh one-cell table for each test, since JUnit creates a new instance for every test
     * method.
     */
    final QInternalMatrix m = table(new String[] {"r"}, new String[] {"c"}).getMatrix();
    final SimpleFormat format = new SimpleFormat(null);
    final Font font = FontUtilities.getFont(format);

    QInternalCell cell(double value)
    {
        m.setValue(at(0, 0), value);
        return m.getCell(at(0, 0));
    }

    /**
     * Draws the value in black with the given pattern into the cell from x, width pixels wide and
     * of full height; each call makes a new image, so results can be compared with each other.
     */
    BufferedImage render(String pattern, double value, int x, int width)
    {
        BufferedImage image = image(W, H);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.BLACK);
        NumberFormatRenderer.renderNumberValue(g, new Rectangle(x, 0, width, H), new XStandardNumberFormat(pattern), cell(value), format, false);
        return image;
    }

    static int[] columns(BufferedImage image)
    {
        // One entry per x, holding the number of dark pixels in that column; comparing these
        // profiles checks where the ink lies along the row without needing identical pixels.
        int[] columns = new int[W];
        for (int x = 0; x < W; x++)
            columns[x] = dark(image, new Rectangle(x, 0, 1, H));
        return columns;
    }

    static void same(BufferedImage expected, BufferedImage actual)
    {
        assertArrayEquals(expected.getRGB(0, 0, W, H, null, 0, W), actual.getRGB(0, 0, W, H, null, 0, W));
    }

    @Test
    void formatColoursAndAlignment()
    {
        Rectangle all = new Rectangle(W, H), left = new Rectangle(10, 0, 20, H), right = new Rectangle(30, 0, 20, H);
        // [Red] colours the positive section and [Blue] the negative one, so 42 is drawn in red
        // and -42 in blue with no red at all.
        assertTrue(count(render("[Red]0;[Blue]-0", 42, 10, 40), all, Color.RED) > 0);
        BufferedImage negative = render("[Red]0;[Blue]-0", -42, 10, 40);
        assertTrue(count(negative, all, Color.BLUE) > 0);
        assertEquals(0, count(negative, all, Color.RED));

        // The cell spans x 10 to 50; with automatic alignment the number lands in the right half,
        // 30 to 50, and the left half, 10 to 30, stays white.
        BufferedImage automatic = render("0", 7, 10, 40);
        assertEquals(0, dark(automatic, left));
        assertTrue(dark(automatic, right) > 0);
        format.set(QFormat.horizontalAlignment, HorizontalAlignment.Left);
        BufferedImage leftAligned = render("0", 7, 10, 40);
        assertTrue(dark(leftAligned, left) > 0);
        assertEquals(0, dark(leftAligned, right));
        format.set(QFormat.horizontalAlignment, HorizontalAlignment.Center);
        BufferedImage centred = render("0", 7, 10, 40);
        // Centred text leaves 12 pixels blank at each end, 10 to 22 and 38 to 50, yet draws
        // something in between.
        assertEquals(0, dark(centred, new Rectangle(10, 0, 12, H)) + dark(centred, new Rectangle(38, 0, 12, H)));
        assertTrue(dark(centred, all) > 0);
    }

    @Test
    void numbersTooWideBecomeARowOfHashes()
    {
        // The expected image draws the hashes by hand: 28 divided by the width of '#', rounded
        // down, for example 4 for a 7 pixel '#', starting at x 12 on baseline 15 with the same
        // font and antialiasing.
        BufferedImage expected = image(W, H);
        Graphics2D g = expected.createGraphics();
        g.setColor(Color.BLACK);
        g.setFont(font);
        FontUtilities.setupAntialiasing(g, font);
        g.drawString("#".repeat(28 / g.getFontMetrics().charWidth('#')), 12, 15);
        // 123456789 does not fit in the 30 pixel cell from x 10; only the per-column dark counts
        // are compared.
        assertArrayEquals(columns(expected), columns(render("0", 123456789, 10, 30)));
    }

    @Test
    void spacersLeaveGapsAndTheLastRepeaterFillsTheCell()
    {
        BufferedImage plain = render("0", 5, 10, 40);
        // The spacer "_)" reserves the width of ")" without drawing it.
        int gap = plain.createGraphics().getFontMetrics(font).stringWidth(")");
        // For right-aligned text, reserving that gap at the right edge moves the number left by
        // gap, the same as drawing plain "0" in a cell shifted left by gap.
        same(render("0", 5, 10 - gap, 40), render("0_)", 5, 10, 40));
        assertEquals(0, dark(plain, new Rectangle(10, 0, 20, H)));
        // The repeater "*." fills the free space with dots, so the left half gets ink.
        assertTrue(dark(render("*.0", 5, 10, 40), new Rectangle(10, 0, 20, H)) > 0);
        // With two repeaters only the last one, the dot, fills, so the leading "*-" makes no
        // difference.
        same(render("0*.", 5, 10, 40), render("*-0*.", 5, 10, 40));
        format.set(QFormat.horizontalAlignment, HorizontalAlignment.Left);
        // Left aligned, a leading space repeater pushes the number to the right edge, matching the
        // right-aligned plain image drawn before the alignment changed.
        same(plain, render("* 0", 5, 10, 40));

        BufferedImage noFormat = image(W, H);
        Graphics2D g = noFormat.createGraphics();
        g.setColor(Color.BLACK);
        // Draws an already formatted string, with cSpacerChar before ")", straight into a 40 pixel
        // cell at x 10 with a null format.
        NumberFormatRenderer.renderComplexString(g, new Rectangle(10, 0, 40, H), "5" + XStandardNumberFormat.cSpacerChar + ")", null);
        assertEquals(0, dark(noFormat, new Rectangle(10, 0, 20, H)), "no format aligns right");
        assertTrue(dark(noFormat, new Rectangle(30, 0, 20, H)) > 0);
    }

    @Test
    void preferredWidthCapsGeneralNumbersWithDecimalsAtTenEights()
    {
        Graphics2D g = image(1, 1).createGraphics();
        // Widths are expected as whole multiples of the width of '8' in the format's font.
        int eight = g.getFontMetrics(font).charWidth('8');
        XStandardNumberFormat general = XStandardNumberFormat.cFactory.getDefaultFormat(null);
        // Under General, 1.2345678901 is capped at 10 eights, while the 12-digit whole number
        // 123456789012 takes 12 eights, so the cap applies to numbers with decimals.
        assertEquals(10 * eight, NumberFormatRenderer.getPreferredWidth(g, font, general, cell(1.2345678901)));
        assertEquals(12 * eight, NumberFormatRenderer.getPreferredWidth(g, font, general, cell(123456789012.0)));
        // An explicit ten-decimal pattern is not capped.
        assertTrue(NumberFormatRenderer.getPreferredWidth(g, font, new XStandardNumberFormat("0.0000000000"), cell(1.2345678901)) > 10 * eight);
        // A null graphics context gives a width of 0.
        assertEquals(0, NumberFormatRenderer.getPreferredWidth(null, font, general, cell(1)));
    }
}

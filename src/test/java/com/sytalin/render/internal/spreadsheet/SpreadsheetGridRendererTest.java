/*
 * Tests how SpreadsheetGridRenderer sizes body cells and builds their tooltips, and how
 * SpreadsheetHeaderRenderer sizes row and column headers and builds their tooltips, over a
 * two-by-two table with rows r1 and r2 and columns c1 and c2. Expected sizes are built from Dialog
 * plain 12 metrics, usually plus 4 pixels of padding. The plug-in starts once for the class. Each
 * test clears user preferences with the noCache system property set, and the property is put back
 * afterwards.
 */
package com.sytalin.render.internal.spreadsheet;

import static com.sytalin.render.Grids.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sytalin.core.api.grid.format.QHasCellFormatProperties;
import com.sytalin.core.api.grid.format.QNodeFormat;
import com.sytalin.core.internal.view.spreadsheet.AxisNode;
import com.sytalin.core.internal.view.spreadsheet.ItemDescriptor;
import com.sytalin.core.internal.view.spreadsheet.Projection;
import com.sytalin.engine.iapi.QInternalItem;
import com.sytalin.render.iapi.grid.QMatrixGridRenderer;
import com.sytalin.render.internal.general.Images;
import com.sytalin.render.internal.grid.RMatrixGridBodyComponent;
import com.subx.general.core.api.actionable.IHasNotes;
import com.subx.general.core.api.numberformat.XStandardNumberFormat;
import com.subx.general.core.api.preferences.PreferencesProvider;
import com.subx.general.core.api.property.IHasFont;
import com.subx.general.core.api.property.XAnonymousProperty;
import com.subx.general.core.api.property.XProperty;
import com.subx.general.core.api.region.XRange;
import com.subx.general.core.api.value.XDateTime;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.time.LocalDate;
import java.util.Optional;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpreadsheetGridRendererTest
{
    private static final XAnonymousProperty<String> note = XAnonymousProperty.cFactory.getAnalog(IHasNotes.note);
    /**
     * JUnit makes a new instance for each test method, so formats, names, notes and flags set by
     * one test never reach the next.
     */
    private final Projection projection = table(new String[] {"r1", "r2"}, new String[] {"c1", "c2"});
    private final Graphics2D g = image(10, 10).createGraphics();
    /**
     * The assertions take these metrics as the renderers' default font; the same graphics is
     * passed to every size call so both measure alike.
     */
    private final FontMetrics fm = g.getFontMetrics(new Font("Dialog", Font.PLAIN, 12));
    /**
     * The property's value before the test, or null when it was unset.
     */
    private String noCache;

    @BeforeAll
    static void start() throws Exception
    {
        startPlugin();
    }

    @BeforeEach
    void freshPreferences() throws Exception
    {
        // setProperty returns the previous value, which restore needs; clearing the preferences
        // makes every test start from the same settings.
        noCache = System.setProperty("subx.preferences.noCache", "true");
        PreferencesProvider.instance().getUserPreferences().clear();
    }

    @AfterEach
    void restore()
    {
        // setProperty rejects a null value, so a property that was unset before must be cleared
        // instead.
        if (noCache == null)
            System.clearProperty("subx.preferences.noCache");
        else
            System.setProperty("subx.preferences.noCache", noCache);
    }

    private <V> void format(int row, int column, XProperty<? super QHasCellFormatProperties, V> property, V value)
    {
        // The range's start and end corners are both (row, column), so exactly one cell is
        // formatted.
        projection.setCellFormat(XRange.cFactory.createMutable(new int[] {row, column}, new int[] {row, column}), property, value);
    }

    @Test
    void cellSizesFollowTextFontFormatAndWrapWidth()
    {
        projection.getMatrix().setValue(at(0, 0), "hello world");
        projection.getMatrix().setValue(at(0, 1), 1234.5);
        SpreadsheetGridRenderer renderer = new SpreadsheetGridRenderer(projection);
        assertEquals(fm.stringWidth("hello world") + 4, renderer.getCellPreferredWidth(g, 0, 0, 18));
        assertEquals(fm.getHeight() + 4, renderer.getCellPreferredHeight(g, 0, 0, 40));
        // A number cell is expected to be one line high without leading and without the 4-pixel
        // padding that the text cell in column 0 gets.
        assertEquals(fm.getHeight() - fm.getLeading(), renderer.getCellPreferredHeight(g, 0, 1, 80));
        // Row 1 is empty, and its cells get a fixed 8 by 4 whatever the font.
        assertEquals(8, renderer.getCellPreferredWidth(g, 1, 0, 18));
        assertEquals(4, renderer.getCellPreferredHeight(g, 1, 0, 80));

        assertEquals(fm.stringWidth("1234.5") + 4, renderer.getCellPreferredWidth(g, 0, 1, 18));
        format(0, 1, QHasCellFormatProperties.numberFormat, new XStandardNumberFormat("#,##0.000"));
        // The width follows the formatted text: 1234.5 under "#,##0.000" is "1,234.500".
        assertEquals(fm.stringWidth("1,234.500") + 4, renderer.getCellPreferredWidth(g, 0, 1, 18));
        format(0, 0, IHasFont.fontSize, 24.0);
        assertEquals(g.getFontMetrics(new Font("Dialog", Font.PLAIN, 24)).stringWidth("hello world") + 4, renderer.getCellPreferredWidth(g, 0, 0, 18));
        // Setting the size back to null returns cell (0,0) to 12-point metrics for the wrap checks
        // below.
        format(0, 0, IHasFont.fontSize, null);

        projection.setNodeFormat(projection.getRowAxis().getAxisNodeAtOffset(0), QNodeFormat.wordWrap, true);
        // The test relies on 40 pixels being narrower than "hello world", so the text wraps to two
        // lines, and on 200 pixels fitting it on one line.
        assertEquals(2 * fm.getHeight() + 4, renderer.getCellPreferredHeight(g, 0, 0, 40));
        assertEquals(fm.getHeight() + 4, renderer.getCellPreferredHeight(g, 0, 0, 200));
        QMatrixGridRenderer<?> grid = QMatrixGridRenderer.cFactory.create(renderer, Optional.empty());
        // The grid's body is expected to report the same sizes as the renderer it wraps, including
        // the wrap and number format set above.
        RMatrixGridBodyComponent<?> body = (RMatrixGridBodyComponent<?>)grid.getBody();
        assertEquals(2 * fm.getHeight() + 4, body.getPreferredHeight(0, 0, 40));
        assertEquals(fm.stringWidth("1,234.500") + 4, body.getPreferredWidth(0, 1, 18));
    }

    @Test
    void headerSizesFollowNameIconsAndAxisDirection()
    {
        AxisNode c1 = projection.getColumnAxis().getAxisNodeAtOffset(0);
        SpreadsheetHeaderRenderer columns = new SpreadsheetHeaderRenderer(projection.getColumnAxis());
        assertEquals(fm.stringWidth("c1") + 4, columns.getPreferredWidth(g, c1, 18));
        assertEquals(fm.getHeight() + 4, columns.getPreferredHeight(g, c1, 80));
        // For the column axis, true asks for the width and false for the height; the row axis
        // below swaps them.
        assertEquals(fm.stringWidth("c1") + 4, columns.getPreferredSize(g, c1, 80, 18, true));
        assertEquals(fm.getHeight() + 4, columns.getPreferredSize(g, c1, 80, 18, false));
        ((QInternalItem)c1.getNode()).setSummaryItem(true);
        // A summary column header widens by the sigma icon plus a 2-pixel gap.
        assertEquals(fm.stringWidth("c1") + 4 + Images.SIGMA_MINI_ICON.getWidth(null) + 2, columns.getPreferredWidth(g, c1, 18));

        AxisNode r1 = projection.getRowAxis().getAxisNodeAtOffset(0);
        SpreadsheetHeaderRenderer rows = new SpreadsheetHeaderRenderer(projection.getRowAxis());
        assertEquals(fm.getHeight() + 4, rows.getPreferredSize(g, r1, 80, 18, true));
        assertEquals(fm.stringWidth("r1") + 4, rows.getPreferredSize(g, r1, 80, 18, false));
        // A descriptor header for the item is expected to be as high as the plain row header.
        assertEquals(fm.getHeight() + 4, rows.getPreferredHeight(g, new ItemDescriptor(r1, "Code"), 80));
        r1.getNode().setName("one two");
        projection.setNodeFormat(r1, QNodeFormat.wordWrap, true);
        // The new name wraps at width 40 into two lines.
        assertEquals(2 * fm.getHeight() + 4, rows.getPreferredHeight(g, r1, 40));
    }

    @Test
    void tooltipsGiveDatesWarningsAndNotesAsHtmlOrNull()
    {
        // The prefix that every non-null cell tooltip starts with.
        String html = "<HTML><font face=\"San Serif\" size=\"-1\">";
        projection.getMatrix().setValue(at(0, 0), new XDateTime(LocalDate.of(2024, 3, 5)));
        projection.getMatrix().setValue(at(0, 1), 5);
        SpreadsheetGridRenderer renderer = new SpreadsheetGridRenderer(projection);
        assertEquals(html + "2024-03-05", renderer.getToolTipText(0, 0, new Point(40, 10)));
        // A plain number cell and an empty cell have no tooltip.
        assertNull(renderer.getToolTipText(0, 1, new Point(120, 10)));
        assertNull(renderer.getToolTipText(1, 1, new Point(120, 30)));

        format(0, 0, QHasCellFormatProperties.numberFormat, new XStandardNumberFormat("0.00"));
        // A date under a number format gets a warning appended after a line break.
        assertEquals(html + "2024-03-05<br>" + Messages.getString("SytalinBodyRenderer.DatesWithNumberFormat"),
                     renderer.getToolTipText(0, 0, new Point(40, 10)));

        projection.getMatrix().getCell(at(0, 0)).setCellProperty(note, "Check me");
        // A point at (2,2), near the cell's top-left corner, gives the note in place of the date,
        // and the warning is still added; (40,10) still gives the date.
        assertEquals(html + "Check me<br>" + Messages.getString("SytalinBodyRenderer.DatesWithNumberFormat"),
                     renderer.getToolTipText(0, 0, new Point(2, 2)));
        assertTrue(renderer.getToolTipText(0, 0, new Point(40, 10)).contains("2024-03-05"));
        projection.setShowingNotes(false);
        // With notes hidden, the corner point no longer shows the note, but a tooltip is still
        // given.
        assertFalse(renderer.getToolTipText(0, 0, new Point(2, 2)).contains("Check me"));
    }

    @Test
    void headerTooltipsGiveTheNoteOverItsFlag()
    {
        AxisNode r1 = projection.getRowAxis().getAxisNodeAtOffset(0);
        r1.getNode().set(note, "Row note");
        SpreadsheetHeaderRenderer rows = new SpreadsheetHeaderRenderer(projection.getRowAxis());
        Rectangle bounds = new Rectangle(0, 0, 80, 18);
        StringBuilder tip = new StringBuilder();
        // Tooltips are appended to the builder rather than returned.
        rows.getNodeTooltip(r1, bounds, new Point(2, 2), tip);
        assertEquals("Row note", tip.toString());
        tip.setLength(0);
        // The three calls share one builder, so the empty result proves each appended nothing: a
        // point away from the corner, a row without a note, and a descriptor.
        rows.getNodeTooltip(r1, bounds, new Point(60, 10), tip);
        rows.getNodeTooltip(projection.getRowAxis().getAxisNodeAtOffset(1), new Rectangle(0, 18, 80, 18), new Point(2, 20), tip);
        rows.getDescriptorTooltip(new ItemDescriptor(r1, "Code"), bounds, new Point(2, 2), tip);
        assertEquals("", tip.toString());
    }
}

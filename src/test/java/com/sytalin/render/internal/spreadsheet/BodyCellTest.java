/*
 * Tests painting and tooltips of one body cell, drawn through SpreadsheetGridRenderer.renderCell
 * into a 100x40 image for a one-cell table. paint() stores a value at cell (0,0) and draws it on
 * screen without hover. draw() redraws the current value with the printing and hover flags given.
 * Checks count dark pixels or pixels of one colour in the halves or the six-pixel corners of the
 * cell. User preferences are cleared before and after every test, and caching is switched off
 * during each test. As a result, input, calculated and note preferences saved by one test take
 * effect immediately and do not carry over to the next.
 */
package com.sytalin.render.internal.spreadsheet;

import static com.sytalin.render.Grids.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sytalin.core.api.QFormat;
import com.sytalin.core.api.grid.format.QHasCellFormatProperties;
import com.sytalin.core.api.grid.format.QNodeFormat;
import com.sytalin.core.iapi.QInternalModelDocumentApplication;
import com.sytalin.core.iapi.SimpleFormat;
import com.sytalin.core.iapi.print.QNotesPageFormat;
import com.sytalin.core.iapi.print.SytalinPrintContext;
import com.sytalin.core.internal.view.spreadsheet.Projection;
import com.sytalin.engine.api.constraint.QBooleanConstraint;
import com.sytalin.engine.api.constraint.QBooleanConstraint.DisplayType;
import com.sytalin.engine.api.constraint.QInputCellConstraintList;
import com.sytalin.engine.iapi.QInternalMatrix;
import com.sytalin.render.api.grid.CellRendererExtensionManager;
import com.sytalin.render.api.grid.QCellContext;
import com.sytalin.render.iapi.grid.QMatrixGridRenderer;
import com.sytalin.render.internal.CalculatedCellPreferences;
import com.sytalin.render.internal.CellPreferences.FormatType;
import com.sytalin.render.internal.InputCellPreferences;
import com.sytalin.render.internal.NoteCellPreferences;
import com.sytalin.render.internal.general.Images;
import com.subx.general.core.api.actionable.IHasNotes;
import com.subx.general.core.api.numberformat.XStandardNumberFormat;
import com.subx.general.core.api.paint.SubxColor;
import com.subx.general.core.api.preferences.PreferencesProvider;
import com.subx.general.core.api.property.XAnonymousProperty;
import com.subx.general.core.api.property.XProperty;
import com.subx.general.core.api.region.XCoordinate;
import com.subx.general.core.api.region.XRange;
import com.subx.general.core.api.value.Alignment.HorizontalAlignment;
import com.subx.general.core.api.value.XDateTime;
import com.subx.render.iapi.RenderUtilities.FlagLocation;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Optional;

/**
 * Body cells painted one at a time through the BODY chain.
 */
class BodyCellTest
{
    /**
     * Size of the cell and of every image painted in this class.
     */
    static final int W = 100, H = 40;
    /**
     * Prefix that every non-null tooltip starts with. The tooltip text follows it.
     */
    static final String TIP = "<HTML><font face=\"San Serif\" size=\"-1\">";
    /**
     * Property key used to attach a note to a cell, an item or a category.
     */
    static final XAnonymousProperty<String> NOTE_KEY = XAnonymousProperty.cFactory.getAnalog(IHasNotes.note);
    /**
     * NOTE is the colour of note flags and note backgrounds. WARNING is the colour of
     * format-mismatch flags.
     */
    static final Color NOTE = new Color(152, 152, 255), WARNING = new Color(250, 180, 0);
    /**
     * The left and right halves, and six-pixel squares at each corner, where the flags are
     * expected.
     */
    static final Rectangle ALL = new Rectangle(W, H), LEFT = new Rectangle(W / 2, H), RIGHT = new Rectangle(W / 2, 0, W / 2, H),
            TOP_LEFT = new Rectangle(6, 6), TOP_RIGHT = new Rectangle(W - 6, 0, 6, 6),
            BOTTOM_LEFT = new Rectangle(0, H - 6, 6, 6), BOTTOM_RIGHT = new Rectangle(W - 6, H - 6, 6, 6);

    final Projection p = table(new String[] {"r0"}, new String[] {"c0"});
    final QInternalMatrix m = p.getMatrix();
    final XCoordinate a = at(0, 0);
    final SpreadsheetGridRenderer grid = new SpreadsheetGridRenderer(p);

    @BeforeAll
    static void start() throws Exception
    {
        startPlugin();
    }

    @BeforeEach
    void freshPreferences() throws Exception
    {
        // Clears the preferences before switching caching off. This runs the same cleanup that
        // follows each test.
        cacheAgain();
        System.setProperty("subx.preferences.noCache", "true");
    }

    @AfterEach
    void cacheAgain() throws Exception
    {
        PreferencesProvider.instance().getUserPreferences().clear();
        System.clearProperty("subx.preferences.noCache");
    }

    BufferedImage draw(boolean printing, boolean hovered)
    {
        BufferedImage image = image(W, H);
        Graphics2D g = image.createGraphics();
        // Cell (0,0) fills the whole image, so image pixels and cell pixels coincide.
        grid.renderCell(g, new Rectangle(W, H), 0, 0, printing, hovered);
        g.dispose();
        return image;
    }

    BufferedImage paint(Object value)
    {
        m.setValue(a, value);
        return draw(false, false);
    }

    String tip(int x, int y)
    {
        // The point is in cell coordinates, from (0,0) to (W,H).
        return grid.getToolTipText(0, 0, new Point(x, y));
    }

    <V> void format(XProperty<? super QHasCellFormatProperties, V> property, V value)
    {
        // A range from {0,0} to {0,0} covers only cell (0,0).
        p.setCellFormat(XRange.cFactory.createMutable(new int[2], new int[2]), property, value);
    }

    static void same(BufferedImage expected, BufferedImage actual)
    {
        // Compares every pixel of the two images.
        assertArrayEquals(expected.getRGB(0, 0, W, H, null, 0, W), actual.getRGB(0, 0, W, H, null, 0, W));
    }

    @Test
    void numbersAlignRightAndTextLeftWrappingWhereWordWrapIsOn()
    {
        // A number paints only in the right half and text only in the left half, so numbers align
        // right and text aligns left by default.
        BufferedImage number = paint(42.0), text = paint("abc");
        assertEquals(0, dark(number, LEFT));
        assertTrue(dark(number, RIGHT) > 0);
        assertTrue(dark(text, LEFT) > 0);
        assertEquals(0, dark(text, RIGHT));
        format(QHasCellFormatProperties.numberFormat, new XStandardNumberFormat("[Red]0"));
        // The "[Red]" number format paints the number in pure red.
        assertTrue(count(paint(42.0), RIGHT, Color.RED) > 0);

        String words = "wrapped words fill two lines";
        Rectangle top = new Rectangle(W, H / 2);
        // Without word wrap the long text leaves the top half of the cell empty. Turning wrap on
        // for the column makes it spread into the top half.
        assertEquals(0, dark(paint(words), top));
        p.setNodeFormat(p.getColumnAxis().getAxisNodeAtOffset(0), QNodeFormat.wordWrap, true);
        assertTrue(dark(paint(words), top) > 0);
    }

    @Test
    void inputAndCalculatedCellsAreFlaggedAndColouredPerTheirPreferences()
    {
        BufferedImage plain = paint(42.0);
        // Input cells carry no flag until the projection shows input cells. Once it does, a green
        // flag appears in the top-right corner.
        assertEquals(0, count(plain, ALL, Color.GREEN));
        p.setShowingInputCells(true);
        assertTrue(count(paint(42.0), TOP_RIGHT, Color.GREEN) > 0);
        // Once the cell holds a calculated value, it paints exactly like the plain cell, with no
        // input flag.
        m.setCalculatedValue(a, 42.0);
        same(plain, draw(false, false));

        // A FINANCIAL format type for input cells replaces the green flag with a blue text colour.
        InputCellPreferences input = new InputCellPreferences();
        input.setFormatType(FormatType.FINANCIAL);
        input.save();
        BufferedImage financial = paint(42.0);
        assertEquals(0, count(financial, ALL, Color.GREEN));
        assertTrue(count(financial, ALL, new Color(60, 71, 210)) > 0);

        // CUSTOM calculated-cell preferences add a red flag at the bottom left, blue text and a
        // yellow background. The background covers more than half of the cell's 4000 pixels.
        CalculatedCellPreferences calculated = new CalculatedCellPreferences();
        calculated.setFormatType(FormatType.CUSTOM);
        calculated.setLocation(FlagLocation.BOTTOM_LEFT);
        calculated.setIconColor(Color.RED);
        calculated.setForegroundColor(Color.BLUE);
        calculated.setIsUseForegroundColor(true);
        calculated.setBackgroundColor(Color.YELLOW);
        calculated.setIsUseBackgroundColor(true);
        calculated.save();
        m.setCalculatedValue(a, 42.0);
        BufferedImage custom = draw(false, false);
        assertTrue(count(custom, BOTTOM_LEFT, Color.RED) > 0);
        assertTrue(count(custom, ALL, Color.BLUE) > 0);
        assertTrue(count(custom, ALL, Color.YELLOW) > W * H / 2);

        ((SimpleFormat)p.getCellFormatAt(0, 0)).setConditional(QFormat.foregroundColor, Color.MAGENTA);
        // The conditional foreground colour set just above takes precedence over the blue
        // foreground from the preferences.
        BufferedImage conditional = draw(false, false);
        assertEquals(0, count(conditional, ALL, Color.BLUE));
        assertTrue(count(conditional, ALL, Color.MAGENTA) > 0);
    }

    @Test
    void dateAndNumberFormatMismatchesAreFlaggedOnScreenAndExplained()
    {
        XDateTime day = new XDateTime(LocalDate.of(2024, 1, 2));
        // A date under the default format has no warning flag, and its tooltip is just the date.
        assertEquals(0, count(paint(day), ALL, WARNING));
        assertEquals(TIP + "2024-01-02", tip(50, 20));

        // A plain number format on a date puts a warning flag in the bottom-left corner on screen,
        // but not when printing. The tooltip appends an explanation.
        format(QHasCellFormatProperties.numberFormat, new XStandardNumberFormat("0"));
        assertTrue(count(paint(day), BOTTOM_LEFT, WARNING) > 0);
        assertEquals(0, count(draw(true, false), ALL, WARNING));
        assertEquals(TIP + "2024-01-02<br>This date is shown with a number format.", tip(50, 20));

        // The reverse case, a number under a date format, is flagged too, and its tooltip holds
        // only the explanation.
        format(QHasCellFormatProperties.numberFormat, new XStandardNumberFormat("yyyy-MM-dd"));
        assertTrue(count(paint(5.0), BOTTOM_LEFT, WARNING) > 0);
        assertEquals(TIP + "This number is shown with a date format.", tip(50, 20));

        // A format showing a time zone is flagged for a date without a time, but not for a date
        // with a time.
        format(QHasCellFormatProperties.numberFormat, new XStandardNumberFormat("yyyy-MM-dd z"));
        assertTrue(count(paint(day), BOTTOM_LEFT, WARNING) > 0);
        assertEquals(TIP + "2024-01-02<br>This date has no time, but its format shows a time zone.", tip(50, 20));
        assertEquals(0, count(paint(new XDateTime(LocalDateTime.of(2024, 1, 2, 3, 4))), ALL, WARNING));
    }

    void constrain(DisplayType type)
    {
        // Replaces any constraints on the cell with a single boolean constraint of the given
        // display type.
        QInputCellConstraintList constraints = new QInputCellConstraintList();
        constraints.add(new QBooleanConstraint(type, false));
        m.setCellValueConstraint(a, constraints);
    }

    @Test
    void booleanCellsShowTheirDisplayTypeOrFallBack()
    {
        // Reference images of the same text painted with no constraint. Under TRUE_FALSE, boolean
        // values must match the "True" and "False" texts, and other values must paint unchanged.
        BufferedImage shownTrue = paint("True"), shownFalse = paint("False"), maybe = paint("maybe"), five = paint(5.0);
        constrain(DisplayType.TRUE_FALSE);
        same(shownTrue, paint(true));
        same(shownFalse, paint(false));
        same(five, paint(5.0));
        same(maybe, paint("maybe"));
        same(shownFalse, draw(false, true));
        // Hover draws the shared checkbox_unselected image in a 16-pixel-wide box 18 pixels from
        // the right edge. Filling that image red makes all 16 × 16 pixels there red. Clearing it
        // afterwards keeps the red out of later paints.
        Graphics2D box = ((BufferedImage)Images.instance().getImage("checkbox_unselected.png")).createGraphics();
        box.setColor(Color.RED);
        box.fillRect(0, 0, 16, 16);
        int toggle = count(draw(false, true), new Rectangle(W - 18, 0, 16, H), Color.RED);
        box.setComposite(AlphaComposite.Clear);
        box.fillRect(0, 0, 16, 16);
        assertEquals(16 * 16, toggle);
        // A calculated value that is not a boolean paints the same under hover as the plain text.
        m.setCalculatedValue(a, "maybe");
        same(maybe, draw(false, true));

        constrain(DisplayType.CHECKBOX);
        // Under CHECKBOX a true value paints no dark pixels, while a number still paints its text.
        // A boolean cell prefers 20 pixels in both width and height.
        assertEquals(0, dark(paint(true), ALL));
        assertTrue(dark(paint(5.0), ALL) > 0);
        m.setValue(a, true);
        assertEquals(20, grid.getCellPreferredWidth(image(1, 1).createGraphics(), 0, 0, H));
        assertEquals(20, grid.getCellPreferredHeight(image(1, 1).createGraphics(), 0, 0, W));

        constrain(DisplayType.ONE_ZERO);
        // Under ONE_ZERO, the hovered image equals the plain one moved 9 pixels to the left.
        BufferedImage one = paint(true), toggled = draw(false, true);
        assertArrayEquals(one.getRGB(9, 0, W - 9, H, null, 0, W), toggled.getRGB(0, 0, W - 9, H, null, 0, W));
        m.setCellValueConstraint(a, null);
        format(QFormat.horizontalAlignment, HorizontalAlignment.Center);
        // With no constraint, a centred "1" matches the ONE_ZERO image of true.
        same(one, paint("1"));
    }

    @Test
    void htmlCellsDrawLinksImagesAndLabels()
    {
        // Hovering a link paints more blue pixels than the plain link does.
        int link = count(paint("<a href=\"http://x\">link</a>"), ALL, Color.BLUE);
        assertTrue(link > 0);
        assertTrue(count(draw(false, true), ALL, Color.BLUE) > link);
        assertEquals(TIP + "Click to open the link", tip(50, 20));

        BufferedImage red = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        red.setRGB(0, 0, 0xFF0000);
        // An image registered under "pic" in the model's document fills the whole cell when
        // referenced by an img tag, so the 1x1 red image covers all 4000 pixels.
        QInternalModelDocumentApplication.cFactory.getInstance().openDocument(m.getModel()).putImage("pic", red);
        assertEquals(W * H, count(paint("<img src=\"pic\">"), ALL, Color.RED));
        assertEquals(TIP + "Image", tip(50, 20));

        // Plain HTML markup paints as left-aligned text and has no tooltip.
        BufferedImage label = paint("<b>bold</b>");
        assertTrue(dark(label, LEFT) > 0);
        assertEquals(0, dark(label, RIGHT));
        assertNull(tip(50, 20));
    }

    @Test
    void notesGetAFlagOrTheNoteColourAndTheirTooltip()
    {
        // A fresh render context has no cell, so it finds no note.
        assertNull(new CellRenderContext(p).getProperty(NOTE_KEY), "no cell assigned yet");
        m.getCell(a).setCellProperty(NOTE_KEY, "hello");
        BufferedImage flagged = paint(42.0);
        // The note flag occupies only the top-left corner, and its tooltip shows only over that
        // corner. Hiding notes removes both the flag and the tooltip.
        assertTrue(count(flagged, TOP_LEFT, NOTE) > 0);
        assertEquals(count(flagged, TOP_LEFT, NOTE), count(flagged, ALL, NOTE));
        assertEquals(TIP + "hello", tip(2, 2));
        assertNull(tip(50, 20));
        p.setShowingNotes(false);
        assertEquals(0, count(draw(false, false), ALL, NOTE));
        assertNull(tip(2, 2));
        p.setShowingNotes(true);

        NoteCellPreferences prefs = new NoteCellPreferences();
        prefs.setLocation(FlagLocation.BOTTOM_RIGHT);
        prefs.save();
        // After the flag moves to the bottom-right corner, the tooltip follows it. That point is
        // taken from the projection's bounds for the cell.
        assertTrue(count(draw(false, false), BOTTOM_RIGHT, NOTE) > 0);
        assertNull(tip(2, 2));
        Rectangle bounds = p.getCellBounds(0, 0);
        assertEquals(TIP + "hello", tip(bounds.x + bounds.width - 2, bounds.y + bounds.height - 2));

        // A note background paints the note colour over more than half of the cell, and the
        // tooltip then shows anywhere in the cell. A conditional white background replaces it.
        prefs.setUseBackground(true);
        prefs.save();
        assertTrue(count(draw(false, false), ALL, NOTE) > W * H / 2);
        assertEquals(TIP + "hello", tip(50, 20));
        ((SimpleFormat)p.getCellFormatAt(0, 0)).setConditional(QFormat.backgroundColor, SubxColor.WHITE);
        assertEquals(0, count(draw(false, false), ALL, NOTE));
    }

    static <C extends QCellContext> BufferedImage tile(CellRendererExtensionManager.RendererType type, C context)
    {
        BufferedImage image = image(W, H);
        Graphics2D g = image.createGraphics();
        new RenderContext<C>(CellRendererExtensionManager.instance().getRenderers(type), g).paintContents(g, new Rectangle(W, H), context);
        return image;
    }

    @Test
    void headersAndCategoriesWithANoteAreFlagged()
    {
        // A header context for the first row node. A note on that node's item adds a flag in the
        // top-left corner.
        NodeRenderContext node = new NodeRenderContext();
        node.axisNode = p.getRowAxis().getAxisNodeAtOffset(0);
        node.projection = p;
        node.format = p.getNodeFormatFor(node.axisNode);
        node.setStringValue("r0");
        assertEquals(0, count(tile(CellRendererExtensionManager.RendererType.HEADER, node), ALL, NOTE));
        m.getCategories().get(0).getItemAt(0).set(NOTE_KEY, "row note");
        assertTrue(count(tile(CellRendererExtensionManager.RendererType.HEADER, node), TOP_LEFT, NOTE) > 0);
        // The whole grid shows no note colour unless a print job is running that prints notes with
        // cell names. Ending the print in the finally block keeps that state out of later paints.
        QMatrixGridRenderer<?> printed = QMatrixGridRenderer.cFactory.create(grid, Optional.empty());
        Rectangle all = new Rectangle(printed.getSize());
        assertEquals(0, count(render(printed), all, NOTE));
        try
        {
            printNotes(true);
            assertTrue(count(render(printed), all, NOTE) > 0);
            printNotes(false);
            assertEquals(0, count(render(printed), all, NOTE));
        }
        finally
        {
            SytalinPrintContext.endPrint();
        }

        // A category tile for the column category. A note on the category puts a flag within its
        // rightmost 8 pixels.
        CategoryRenderContext category = new CategoryRenderContext();
        category.category = m.getCategories().get(1);
        category.axis = p.getColumnAxis();
        category.projection = p;
        category.format = node.format;
        category.setStringValue("Columns");
        assertEquals(0, count(tile(CellRendererExtensionManager.RendererType.CATEGORY, category), ALL, NOTE));
        category.category.set(NOTE_KEY, "category note");
        assertTrue(count(tile(CellRendererExtensionManager.RendererType.CATEGORY, category), new Rectangle(W - 8, 0, 8, H), NOTE) > 0);
    }

    /**
     * Starts a print job whose notes print with the grid, numbered unless cell names are shown.
     */
    static void printNotes(boolean cellNames)
    {
        SytalinPrintContext.beginPrint(() -> new QNotesPageFormat()
        {
            public boolean isPrintComponent()
            {
                return true;
            }

            public boolean isShowCellNames()
            {
                return cellNames;
            }
        });
    }

    @Test
    void printedNotesAreNumberedWhenCellNamesAreHidden()
    {
        // The text "abc" alone leaves the top-left 8x8 corner without dark pixels. So a dark mark
        // there while printing without cell names is the note's number, and no note colour
        // appears. With cell names shown, the printed cell gets the note flag instead.
        m.getCell(a).setCellProperty(NOTE_KEY, "hello");
        Rectangle corner = new Rectangle(8, 8);
        assertEquals(0, dark(paint("abc"), corner));
        try
        {
            printNotes(false);
            BufferedImage numbered = draw(true, false);
            assertTrue(dark(numbered, corner) > 0);
            assertEquals(0, count(numbered, ALL, NOTE));
            printNotes(true);
            assertTrue(count(draw(true, false), TOP_LEFT, NOTE) > 0);
        }
        finally
        {
            SytalinPrintContext.endPrint();
        }
        // After the print job ends, a printed paint shows no note colour.
        assertEquals(0, count(draw(true, false), ALL, NOTE));
    }
}

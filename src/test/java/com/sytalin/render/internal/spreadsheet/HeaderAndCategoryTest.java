/*
 * Tests painting of header cells and category tiles. For headers it checks where the name sits,
 * how sort, summary and outline state move the text, background colours under selection,
 * item-format colours and descriptor cells. For category tiles it checks the name, shortening when
 * narrow, the note flag, extra marks that widen the tile, and their tooltips. Headers are drawn
 * into a 200x18 rectangle of a 200x20 image. Text position is measured with span() and centre(),
 * which find the dark pixel columns. Category tiles go through the CATEGORY renderer chain. Their
 * tooltips are collected by letting every category renderer append to one StringBuilder.
 */
package com.sytalin.render.internal.spreadsheet;

import static org.junit.jupiter.api.Assertions.*;

import com.sytalin.core.api.grid.ISpreadsheetFilter;
import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.iapi.view.spreadsheet.SortContext;
import com.sytalin.core.internal.view.spreadsheet.AxisNode;
import com.sytalin.core.internal.view.spreadsheet.ItemDescriptor;
import com.sytalin.core.internal.view.spreadsheet.Projection;
import com.sytalin.engine.api.constraint.QCategorySizeItemGenerator;
import com.sytalin.engine.api.constraint.QCellRangeCategoryItemGenerator;
import com.sytalin.engine.iapi.QInternalCategory;
import com.sytalin.engine.iapi.QInternalMatrix;
import com.sytalin.engine.iapi.QInternalModel;
import com.sytalin.engine.iapi.time.TimeCategoryConfiguration;
import com.sytalin.render.Grids;
import com.sytalin.render.api.grid.CellRendererExtensionManager;
import com.sytalin.render.api.grid.ICellRenderer;
import com.sytalin.render.api.grid.QCategoryContext;
import com.sytalin.render.iapi.grid.QMatrixGridRenderer;
import com.sytalin.render.iapi.spreadsheet.QHeaderRenderContext;
import com.subx.general.core.api.actionable.IHasNotes;
import com.subx.general.core.api.numberformat.XStandardNumberFormat;
import com.subx.general.core.api.preferences.PreferencesProvider;
import com.subx.general.core.api.property.XAnonymousProperty;
import com.subx.general.core.iapi.util.ColorUtilities;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HeaderAndCategoryTest
{
    /**
     * Background of a header cell that is neither selected nor highlighted.
     */
    private static final Color HEADER = new Color(242, 242, 242);
    private static final Rectangle ALL = new Rectangle(0, 0, 200, 20);

    @BeforeAll
    static void start() throws Exception
    {
        Grids.startPlugin();
    }

    @Test
    void gridHeadersCentreNamesOutlineLeftAndCollapsedDots()
    {
        // Row headers are in outline mode, and the second column node is collapsed.
        Projection p = Grids.table(new String[] {"R1", "R2"}, new String[] {"A", "B", "C"});
        p.getRowAxis().setOutlineMode(true);
        p.getColumnAxis().setCollapsed(p.getColumnAxis().getAxisNodeAtOffset(1), true);
        BufferedImage image = Grids.render(QMatrixGridRenderer.cFactory.create(new SpreadsheetGridRenderer(p), Optional.empty()));

        // Header A spans x 80 to 159. Its text must start past x 90 and have left and right
        // margins within 3 pixels of each other.
        int[] a = span(image, new Rectangle(81, 1, 78, 16));
        assertTrue(a[0] > 90 && Math.abs((a[0] - 80) - (159 - a[1])) <= 3, "centred");
        assertTrue(span(image, new Rectangle(1, 19, 78, 16))[0] < 8, "outline rows start left");
        // The collapsed column B begins at x 160. Its first 8 pixels must show at least three
        // light-grey dot pixels.
        assertTrue(Grids.count(image, new Rectangle(160, 0, 8, 18), Color.LIGHT_GRAY) >= 3, "collapsed dots");
    }

    @Test
    void headerTextMovesForOutlineSortSigmaAndSummarize()
    {
        Projection p = twoLevel();
        AxisNode leaf = p.getColumnAxis().getAxisNodeAtOffset(0), top = leaf.getParent();
        SpreadsheetHeaderRenderer r = new SpreadsheetHeaderRenderer(p.getColumnAxis());
        AxisNode five = p.getColumnAxis().getAxisNodeAtOffset(1);
        // The text centres of the leaf "A", its parent "T" and the leaf "5" before any state
        // change. A plain leaf centres at 100 ± 4 in the 200-pixel cell.
        double plain = centre(paint(r, leaf, false)), plainTop = centre(paint(r, top, false)), plainFive = centre(paint(r, five, false));
        assertEquals(100, plain, 4);

        // A sort on "A" moves its text centre 8 pixels left on screen, but not when printing.
        // Marking "5" as a summary item moves its centre 9 pixels left. Summarizing "T" moves its
        // centre 7.5 pixels right.
        p.getRowAxis().getSorter().addSortContext(new SortContext(leaf.getItemContext(), true));
        assertEquals(plain - 8, centre(paint(r, leaf, false)), 1.5);
        assertEquals(plain, centre(paint(r, leaf, true)), 1.5, "no icons when printing");
        five.getNode().setSummaryItem(true);
        assertEquals(plainFive - 9, centre(paint(r, five, false)), 1.5);
        p.getColumnAxis().setSummarized(top, true);
        assertEquals(plainTop + 7.5, centre(paint(r, top, false)), 1.5);

        p.getColumnAxis().setOutlineMode(true);
        // In outline mode the leaf text starts within 6 pixels of the left edge.
        assertTrue(span(paint(r, leaf, false), ALL)[0] < 6);
    }

    @Test
    void headerColoursFollowSelectionFocusPrintingAndItemFormat()
    {
        Projection p = twoLevel();
        // Selection state is keyed by node name. Every node except "5" is selected, "5" is
        // highlighted, and "T" is the selection target.
        QHeaderRenderContext host = new QHeaderRenderContext.DefaultContext(p.getColumnAxis())
        {
            public boolean isPaintingSelection() { return true; }
            public boolean isSelected(QAxisNode<?> n) { return !n.getNode().getName().equals("5"); }
            public boolean isHighlit(QAxisNode<?> n) { return n.getNode().getName().equals("5"); }
            public boolean isSelectionTarget(QAxisNode<?> n) { return n.getNode().getName().equals("T"); }
        };
        SpreadsheetHeaderRenderer r = new SpreadsheetHeaderRenderer(host);
        AxisNode a = p.getColumnAxis().getAxisNodeAtOffset(0), five = p.getColumnAxis().getAxisNodeAtOffset(1);
        // The pixel (1,1) samples the background. A selected node gets the selected colour on
        // screen but the plain header grey when printing. "5" gets the highlight colour. "T" keeps
        // the plain grey even though it is selected.
        assertEquals(ColorUtilities.selectedColor(HEADER).getRGB(), paint(r, a, false).getRGB(1, 1));
        assertEquals(HEADER.getRGB(), paint(r, a, true).getRGB(1, 1));
        assertEquals(ColorUtilities.highlitColor(HEADER).getRGB(), paint(r, five, false).getRGB(1, 1));
        assertEquals(HEADER.getRGB(), paint(r, a.getParent(), false).getRGB(1, 1), "focused keeps its own background");

        // The "[Red]" item number format colours the numeric item "5" red but not the text item
        // "A".
        five.getNode().getCategory().setItemNumberFormat(new XStandardNumberFormat("[Red]0"));
        r = new SpreadsheetHeaderRenderer(p.getColumnAxis());
        assertTrue(Grids.count(paint(r, five, false), ALL, Color.RED) > 0);
        assertEquals(0, Grids.count(paint(r, a, false), ALL, Color.RED));

        // A descriptor paints nothing until it has a value.
        p.setDescriptors(a.getNode().getCategory(), List.of("Code"));
        ItemDescriptor code = new ItemDescriptor(a, "Code");
        assertEquals(0, Grids.dark(descriptor(r, code), ALL));
        code.setValue("Q7");
        assertTrue(Grids.dark(descriptor(r, code), ALL) > 0);
    }

    @Test
    void categoryTilePaintsNameShortenedWhenNarrowAndNoteFlag() throws Exception
    {
        Projection p = Grids.table(new String[] {"R1"}, new String[] {"A"});
        CategoryRenderContext tile = tile(p, p.getMatrix().getCategories().get(1));
        // The preferred width is the width of "Columns" in 12-point Dialog plus 4. The painted
        // text ends at that width minus 4, within 2 pixels.
        int width = chain().getPreferredWidth(tile, 20);
        assertEquals(fm().stringWidth("Columns") + 4, width);
        assertTrue(chain().getPreferredHeight(tile, width) >= fm().getAscent());
        assertEquals(width - 4, span(paint(tile, width), ALL)[1] + 1, 2);
        // At a width of 30 the name is shortened, so its text ends before the edge.
        assertTrue(span(paint(tile, 30), ALL)[1] < 30, "shortened");

        // Clearing the preferences with caching off gives the default note colour. The finally
        // block removes the property again.
        System.setProperty("subx.preferences.noCache", "true");
        try
        {
            PreferencesProvider.instance().getUserPreferences().clear();
            Color flag = new Color(152, 152, 255);
            tile.category.set(XAnonymousProperty.cFactory.getAnalog(IHasNotes.note), "Checked");
            assertTrue(Grids.count(paint(tile, width), new Rectangle(width - 8, 0, 8, 20), flag) > 0);
            // A ghost tile shows no note flag.
            tile.ghost = true;
            assertEquals(0, Grids.count(paint(tile, width), ALL, flag));
            tile.ghost = false;
            // The note tooltip appears only near the right end of the name, and the left side
            // yields empty text. With a size item generator set and the bounds widened by 18, the
            // same point still yields the note.
            assertEquals("Checked", tip(tile, new Point(width - 3, 5), width));
            assertEquals("", tip(tile, new Point(3, 5), width));
            tile.category.setCategoryStructureAdvisor(new QCategorySizeItemGenerator());
            assertEquals("Checked", tip(tile, new Point(width - 3, 5), width + 18));
        }
        finally
        {
            System.clearProperty("subx.preferences.noCache");
        }
    }

    @Test
    void categoryMarksWidenTheTileAndGiveTooltips()
    {
        Projection p = Grids.table(new String[] {"R1"}, new String[] {"A", "B"});
        QInternalCategory columns = p.getMatrix().getCategories().get(1);
        CategoryRenderContext tile = tile(p, columns);
        int width = chain().getPreferredWidth(tile, 20);

        // A filter on the first column widens the tile by 14. The filter's hit box shows the
        // filter's toString as its tooltip.
        p.setFilter(p.getColumnAxis().getAxisNodeAtOffset(0), new ISpreadsheetFilter()
        {
            public String toString() { return "Only A"; }
        });
        assertEquals(width + 14, chain().getPreferredWidth(tile, 20));
        paint(tile, width + 14);
        Rectangle box = CategoryRenderer.getFilterHitBox();
        assertEquals("Only A", tip(tile, new Point(box.x + 1, box.y + 1), width + 14));

        // A second table using the category, a cell-range item generator and a time configuration
        // each add a mark, widening the tile by 3 × 18 = 54 more pixels.
        new QInternalMatrix(p.getMatrix().getModel(), "Budget", columns);
        columns.setCategoryStructureAdvisor(new QCellRangeCategoryItemGenerator(false));
        columns.setTimeConfiguration(new TimeCategoryConfiguration(new QInternalCategory("Year"), null));
        int full = width + 14 + 3 * 18;
        assertEquals(full, chain().getPreferredWidth(tile, 20));
        // A point 20 pixels from the right end falls on the marks. It yields the linked tables,
        // listing Budget before Table, then the generator text and the time category.
        String tip = tip(tile, new Point(full - 20, 15), full);
        assertTrue(tip.startsWith("<strong>Columns is linked to these tables:</strong>"), tip);
        assertTrue(tip.indexOf(">Budget</a>") < tip.indexOf(">Table</a>"), tip);
        assertTrue(tip.contains("generated from cell names and cannot be renamed."), tip);
        assertTrue(tip.endsWith("<strong>Time category:</strong> <br>Part of <var>Year</var><br><br>"), tip);
        // The generator's argument and type change the generator sentence in the tooltip.
        columns.setCategoryStructureAdvisor(new QCellRangeCategoryItemGenerator(true));
        assertTrue(tip(tile, new Point(full - 20, 15), full).contains("from cell names.<strong>Time"));
        columns.setCategoryStructureAdvisor(new QCategorySizeItemGenerator());
        assertTrue(tip(tile, new Point(full - 20, 15), full).contains("from an item count."));
        assertFalse(tip(tile, new Point(3, 3), full).contains("linked"), "not over the note corner");
    }

    private static Projection twoLevel()
    {
        // One row item under "Rows". On columns, a single "T" item under "Top" sits above the
        // items "A" and "5" of "Columns".
        QInternalCategory rows = new QInternalCategory("Rows", "R1");
        QInternalCategory top = new QInternalCategory("Top", "T");
        QInternalCategory columns = new QInternalCategory("Columns", "A", "5");
        QInternalMatrix m = new QInternalMatrix(new QInternalModel(true), "Table", rows, top, columns);
        return new Projection(m, List.of(rows), List.of(top, columns));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BufferedImage paint(SpreadsheetHeaderRenderer r, QAxisNode<?> node, boolean printing)
    {
        // The raw cast lets the wildcard node pass to paintNode.
        return draw(g -> r.paintNode(g, (QAxisNode)node, new Rectangle(0, 0, 200, 18), null, printing));
    }

    private static BufferedImage descriptor(SpreadsheetHeaderRenderer r, ItemDescriptor d)
    {
        return draw(g -> r.paintItemDescriptor(g, d, new Rectangle(0, 0, 200, 18), null, false));
    }

    private static BufferedImage draw(Consumer<Graphics2D> painter)
    {
        BufferedImage image = Grids.image(200, 20);
        Graphics2D g = image.createGraphics();
        painter.accept(g);
        g.dispose();
        return image;
    }

    private static CategoryRenderContext tile(Projection p, QInternalCategory category)
    {
        CategoryRenderContext tile = new CategoryRenderContext();
        tile.category = category;
        tile.axis = p.getAxisOf(category);
        tile.format = p.getNodeFormatFor(null);
        tile.projection = p;
        tile.setStringValue(category.getName());
        return tile;
    }

    private static RenderContext<QCategoryContext> chain()
    {
        // A fresh chain over the renderers registered for CATEGORY, used for measuring and
        // painting.
        return new RenderContext<>(CellRendererExtensionManager.instance().getRenderers(CellRendererExtensionManager.RendererType.CATEGORY));
    }

    private static BufferedImage paint(CategoryRenderContext tile, int width)
    {
        RenderContext<QCategoryContext> chain = chain();
        return draw(g ->
        {
            // The chain is reset between the background and contents passes, so the contents pass
            // starts again from the first renderer.
            chain.paintBackground(g, new Rectangle(0, 0, width, 20), tile);
            chain.reset();
            chain.paintContents(g, new Rectangle(0, 0, width, 20), tile);
        });
    }

    private static String tip(CategoryRenderContext tile, Point at, int width)
    {
        StringBuilder text = new StringBuilder();
        Rectangle bounds = new Rectangle(0, 0, width, 20);
        // Each category renderer may append its tooltip for the point to the shared text. No text
        // gives an empty string.
        for (ICellRenderer<QCategoryContext> r : CellRendererExtensionManager.instance().<QCategoryContext>getRenderers(CellRendererExtensionManager.RendererType.CATEGORY))
            r.getTooltipText(at, text, tile, bounds);
        return text.toString();
    }

    private static FontMetrics fm()
    {
        // Reference metrics for the width of the category name.
        return chain().getGraphics().getFontMetrics(new Font("Dialog", Font.PLAIN, 12));
    }

    /** The first and last column holding a dark pixel in the rectangle. */
    private static int[] span(BufferedImage image, Rectangle r)
    {
        // If no column is dark, the result stays {Integer.MAX_VALUE, -1}. Columns are scanned left
        // to right, so each dark column becomes the new last column.
        int[] span = {Integer.MAX_VALUE, -1};
        for (int x = r.x; x < r.x + r.width; x++)
            if (Grids.dark(image, new Rectangle(x, r.y, 1, r.height)) > 0)
                span = new int[] {Math.min(span[0], x), x};
        return span;
    }

    private static double centre(BufferedImage image)
    {
        int[] span = span(image, ALL);
        // The midpoint of the first and last dark columns. For example, text spanning 90 to 110
        // gives 100.0.
        return (span[0] + span[1]) / 2.0;
    }
}

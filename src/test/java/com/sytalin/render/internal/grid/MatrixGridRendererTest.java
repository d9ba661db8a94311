/*
 * Tests the matrix grid renderer that the factory builds around a spreadsheet renderer, using a
 * three-row by two-column table. The tests check its layout, how it paints, how pixels map back to
 * rows, columns and nodes, and its print settings. Each test builds a renderer from the shared
 * projection with grid() and paints it with paint(). It then counts dark pixels or pixels of one
 * colour inside rectangles using the Grids helpers. The plugin is started once before any test
 * runs. Tests that change the projection build the renderer again afterwards, so the new
 * descriptors, header visibility or values take effect.
 */
package com.sytalin.render.internal.grid;

import static com.sytalin.render.Grids.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.api.grid.QItemDescriptor;
import com.sytalin.core.iapi.print.QMatrixGridPageFormat;
import com.sytalin.core.iapi.print.SpreadsheetPageCalculator;
import com.sytalin.core.internal.view.spreadsheet.Projection;
import com.sytalin.engine.iapi.QInternalCategory;
import com.sytalin.engine.iapi.QInternalMatrix;
import com.sytalin.engine.iapi.QInternalModel;
import com.sytalin.render.iapi.grid.QMatrixGridHeaderRenderer;
import com.sytalin.render.iapi.grid.QMatrixGridRenderer;
import com.sytalin.render.internal.spreadsheet.SpreadsheetGridRenderer;
import com.subx.general.core.api.Direction;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MatrixGridRendererTest
{
    /**
     * Grey that appears only when the grid is given a size smaller than its contents, as at the
     * end of the first test. A grid painted at its natural size must contain none of it.
     */
    private static final Color knob = new Color(150, 150, 150);
    /**
     * JUnit creates a new test instance for each test by default, so every test starts from its
     * own unmodified table.
     */
    private final Projection projection = table(new String[] {"r1", "r2", "r3"}, new String[] {"c1", "c2"});

    @BeforeAll
    static void start() throws Exception
    {
        startPlugin();
    }

    /**
     * A null size becomes an empty Optional, so the renderer takes its natural size. A given size,
     * such as 150x50, fixes the renderer at that size.
     */
    private MatrixGridRenderer<?> grid(Dimension size)
    {
        return (MatrixGridRenderer<?>)QMatrixGridRenderer.cFactory.create(new SpreadsheetGridRenderer(projection), Optional.ofNullable(size));
    }

    /** The grid painted on a white image two pixels wider and higher than its size, room for the right and bottom border. */
    private static BufferedImage paint(QMatrixGridRenderer<?> grid)
    {
        BufferedImage image = image(grid.getSize().width + 2, grid.getSize().height + 2);
        Graphics2D g = image.createGraphics();
        grid.render(g);
        g.dispose();
        return image;
    }

    @Test
    void paintsHeadersBodyLinesAndBorder()
    {
        projection.getMatrix().setValue(at(0, 0), 12.5);
        projection.getMatrix().setValue(at(1, 1), "hello");
        MatrixGridRenderer<?> grid = grid(null);
        // The natural size is 80 + 2 × 80 = 240 wide, from the row header plus two 80-pixel
        // columns. It is 18 + 3 × 18 = 72 high, from the column header plus three 18-pixel rows.
        assertEquals(new Dimension(240, 72), grid.getSize());
        BufferedImage image = paint(grid);
        // Each rectangle is a cell inset by two pixels. They hold the headers c1 and c2, the row
        // headers r1 and r3, the value 12.5 in body cell (0,0) at x 82, y 20, and "hello" in cell
        // (1,1) at x 162, y 38.
        for (Rectangle text : List.of(new Rectangle(82, 2, 76, 14), new Rectangle(162, 2, 76, 14), new Rectangle(2, 20, 76, 14),
                                      new Rectangle(2, 56, 76, 14), new Rectangle(82, 20, 76, 14), new Rectangle(162, 38, 76, 14)))
            assertTrue(dark(image, text) > 10, text.toString());
        // Body cell (2,0) holds no value, so its inset area must contain no dark pixels.
        assertEquals(0, dark(image, new Rectangle(82, 56, 76, 14)));
        // The point (40,30) lies inside the row header, whose background is the header grey.
        assertEquals(new Color(242, 242, 242).getRGB(), image.getRGB(40, 30));
        // The row y 35 is the last pixel row of body row 0. Exactly 79 of its 160 pixels are light
        // grid-line grey.
        assertEquals(79, count(image, new Rectangle(80, 35, 160, 1), new Color(200, 200, 200)));
        // The bottom row of the body, y 71, is drawn fully in the darker grey across all 160 body
        // pixels.
        assertEquals(160, count(image, new Rectangle(80, 71, 160, 1), new Color(96, 96, 96)));
        assertEquals(0, count(image, new Rectangle(0, 0, 242, 74), knob));

        // A one-pixel strip for each border side. For each side switched off in turn, that strip
        // must hold no black pixels, and every other strip must be entirely black.
        Map<Direction, Rectangle> sides = Map.of(Direction.cUp, new Rectangle(81, 0, 160, 1), Direction.cDown, new Rectangle(2, 73, 239, 1),
                                                 Direction.cLeft, new Rectangle(0, 20, 1, 52), Direction.cRight, new Rectangle(241, 2, 1, 70));
        for (Direction off : Direction.values())
        {
            grid = grid(null);
            grid.setShowBorder(off, false);
            assertFalse(grid.isShowBorder(off));
            image = paint(grid);
            for (Direction side : Direction.values())
                assertEquals(side == off ? 0 : sides.get(side).width * sides.get(side).height, count(image, sides.get(side), Color.BLACK),
                             off + " off, " + side);
        }

        // At 150x50, smaller than the natural 240x72, knob grey appears near the right edge (x 132
        // to 147) and the bottom edge (y 32 to 47).
        grid = grid(new Dimension(150, 50));
        assertEquals(new Dimension(150, 50), grid.getSize());
        image = paint(grid);
        assertTrue(count(image, new Rectangle(132, 18, 16, 14), knob) > 0);
        assertTrue(count(image, new Rectangle(80, 32, 52, 16), knob) > 0);
    }

    @Test
    void pixelsMapToRowsColumnsNodesAndDescriptors()
    {
        MatrixGridRenderer<?> grid = grid(null);
        QMatrixGridRenderer.Body body = grid.getBody();
        // Body rows are 18 pixels high. So y 0 to 17 maps to row 0, 18 to 35 to row 1, and 53 to
        // row 2, while 54 lies past three rows and gives -1, as does any negative coordinate.
        assertEquals(List.of(-1, 0, 0, 1, 2, -1), List.of(-1, 0, 17, 18, 53, 54).stream().map(body::getRow).toList());
        // Columns are 80 pixels wide. So x 79 maps to column 0, x 80 and 159 map to column 1, and
        // x 160 lies past the last column and gives -1.
        assertEquals(List.of(-1, 0, 1, 1, -1), List.of(-1, 79, 80, 159, 160).stream().map(body::getColumn).toList());
        assertEquals(List.of(80, 54, 160, 18), List.of(grid.getRowHeader().getWidth(), grid.getRowHeader().getHeight(),
                                                       grid.getColumnHeader().getWidth(), grid.getColumnHeader().getHeight()));
        // Header coordinates are local to each header. y 20 falls in the second 18-pixel row of
        // the row header, and x 100 falls in the second 80-pixel column of the column header,
        // while y 60 lies past the row header's height of 54 and gives null.
        assertEquals("r2", ((QAxisNode<?>)grid.getRowHeader().getCellAt(new Point(5, 20))).getNode().getName());
        assertEquals("c2", ((QAxisNode<?>)grid.getColumnHeader().getCellAt(new Point(100, 5))).getNode().getName());
        assertNull(grid.getRowHeader().getCellAt(new Point(5, 60)));
        assertEquals(400, QMatrixGridHeaderRenderer.getMaximumCellWidth());

        // Adding a "Code" descriptor to the row category adds an 80-pixel descriptor column, so
        // the row header widens from 80 to 160. The point (100,20) then hits the descriptor of the
        // second row item.
        QInternalCategory rows = (QInternalCategory)projection.getRowAxis().getCategories().get(0);
        projection.setDescriptors(rows, List.of("Code"));
        rows.getItemAt(1).setDescriptorValue("Code", "R-2");
        grid = grid(null);
        assertEquals(160, grid.getRowHeader().getWidth());
        QItemDescriptor descriptor = (QItemDescriptor)grid.getRowHeader().getCellAt(new Point(100, 20));
        assertEquals("R-2", descriptor.getValue());
        assertTrue(dark(paint(grid), new Rectangle(82, 38, 76, 14)) > 10);
        // Replacing the renderer's projection with a scale-2 table and wiring the row header to
        // its row axis makes the descriptor paint context use scale 2.
        Projection zoomed = table(new String[] {"r1"}, new String[] {"c1"});
        zoomed.setScale(2);
        ((MatrixGridRenderer)grid).projection = zoomed;
        grid.getRowHeader().wireToViewLayer(zoomed.getRowAxis());
        assertEquals(2, grid.getRowHeader().descriptorPaintContext.getScale(), "descriptors paint at the view wired last");

        // Hiding the row header removes its 80 pixels from the width. Body column 0 then starts at
        // x 0, so a value in cell (0,0) paints inside the rectangle at x 2, y 20.
        projection.setRowHeaderVisible(false);
        grid = grid(null);
        assertFalse(grid.getRowHeader().isVisible());
        assertTrue(grid.getColumnHeader().isVisible());
        assertEquals(new Dimension(160, 72), grid.getSize());
        projection.getMatrix().setValue(at(0, 0), "x");
        assertTrue(dark(paint(grid), new Rectangle(2, 20, 76, 14)) > 0);
    }

    @Test
    void stretchModeWidensTheCellOfAnAxisWithoutCategories()
    {
        // A table with a single row category and no column categories, holding the value 7.
        QInternalCategory rows = new QInternalCategory("Rows", "r1");
        QInternalMatrix matrix = new QInternalMatrix(new QInternalModel(false), "T", rows);
        matrix.setValue(at(0), 7);
        Projection single = new Projection(matrix, List.of(rows), List.of());
        for (boolean stretch : new boolean[] {false, true})
        {
            QMatrixGridRenderer<?> grid = QMatrixGridRenderer.cFactory.create(new SpreadsheetGridRenderer(single), Optional.of(new Dimension(400, 100)));
            grid.getBody().setStretchModeOn(stretch);
            assertEquals(stretch, grid.getBody().isStretchModeOn());
            BufferedImage image = paint(grid);
            // With stretch mode on, the value paints near the right edge of the 400-pixel cell.
            // With it off, the region at x 120 must stay empty.
            assertEquals(stretch, dark(image, new Rectangle(360, 2, 38, 14)) > 0);
            assertEquals(stretch, dark(image, new Rectangle(120, 2, 38, 14)) == 0);
        }
    }

    @Test
    void keepsPageFormatAndPageCalculator()
    {
        MatrixGridRenderer<?> grid = grid(null);
        QMatrixGridPageFormat format = new QMatrixGridPageFormat() { };
        // The page format starts null and is returned exactly as set.
        assertNull(grid.getPageFormat());
        grid.setPageFormat(format);
        assertSame(format, grid.getPageFormat());
        // getPageBreaks returns the same calculator on each call, bound to the projection.
        // setPrintInsetsProvider passes the provider on to that calculator.
        SpreadsheetPageCalculator breaks = grid.getPageBreaks();
        assertSame(projection, breaks.getView());
        assertSame(breaks, grid.getPageBreaks());
        assertNull(breaks.getPrintInsetsProvider());
        SpreadsheetPageCalculator.PrintInsetsProvider insets = new SpreadsheetPageCalculator.PrintInsetsProvider() { };
        grid.setPrintInsetsProvider(insets);
        assertSame(insets, grid.getPageBreaks().getPrintInsetsProvider());
        assertSame(projection, grid.getPageBreaks().getView());
    }
}

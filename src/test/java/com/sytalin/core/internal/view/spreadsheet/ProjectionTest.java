/*
 * Checks Projection layout over Region (N,S) and Product (a,b,c) on rows and Month (m1,m2) on
 * columns. The expected numbers show a default leaf height of 18 and header and column width of
 * 80. Each test builds on that layout to check leaf order and coordinates, pixel positions after
 * resizing, hit testing, collapsing, header walks with descriptors, and outline mode.
 */
package com.sytalin.core.internal.view.spreadsheet;

import static com.sytalin.render.Grids.at;
import static org.junit.jupiter.api.Assertions.*;

import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.api.grid.QItemDescriptor;
import com.sytalin.core.api.grid.format.QItemDescriptorFormat;
import com.sytalin.core.api.grid.format.QNodeFormat;
import com.sytalin.core.api.grid.format.QSpreadsheetLineStyle;
import com.sytalin.core.iapi.view.spreadsheet.GridStyleConstants;
import com.sytalin.core.iapi.view.spreadsheet.NodeArea;
import com.sytalin.core.iapi.view.spreadsheet.ProjectionAxisVisitor;
import com.sytalin.core.iapi.view.spreadsheet.QNodeFormatMutable;
import com.sytalin.engine.api.QItem;
import com.sytalin.engine.api.QNode;
import com.sytalin.engine.iapi.QInternalCategory;
import com.sytalin.engine.iapi.QInternalMatrix;
import com.sytalin.engine.iapi.QInternalModel;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ProjectionTest
{
    private final QInternalCategory region = new QInternalCategory("Region", "N", "S");
    private final QInternalCategory product = new QInternalCategory("Product", "a", "b", "c");
    private final QInternalCategory month = new QInternalCategory("Month", "m1", "m2");
    /**
     * Region outside Product gives 2 × 3 = 6 leaf rows; Month gives 2 columns.
     */
    private final Projection projection = new Projection(new QInternalMatrix(new QInternalModel(false), "T", region, product, month),
                                                         List.of(region, product), List.of(month));
    private final ProjectionRowAxis rows = projection.getRowAxis();

    /** The header walk as "name@x,y,w,h" lines. */
    private List<String> walk(ProjectionAxis axis, int start)
    {
        // Records every header, collapsed run and descriptor cell the axis visits from pixel
        // offset start as name@x,y,w,h.
        List<String> seen = new ArrayList<>();
        axis.visitNodes(new ProjectionAxisVisitor()
        {
            @Override
            public void visit(QAxisNode<? extends QNode> node, boolean withinCollapsed, int x, int y, int w, int h, QNodeFormatMutable format, QSpreadsheetLineStyle primary, QSpreadsheetLineStyle secondary, boolean last)
            {
                seen.add(node.getNode().getName() + "@" + x + "," + y + "," + w + "," + h);
            }

            @Override
            public void visitCollapsed(QAxisNode<? extends QNode> first, QAxisNode<? extends QNode> lastNode, int x, int y, int w, int h, QSpreadsheetLineStyle primary, int indicator, int span, boolean last)
            {
                seen.add("collapsed " + first.getNode().getName() + "@" + x + "," + y + "," + w + "," + h);
            }

            @Override
            public void visitItemDescriptor(QItemDescriptor descriptor, QAxisNode<? extends QItem> node, boolean collapsed, int x, int y, int w, int h, QItemDescriptorFormat format, QSpreadsheetLineStyle primary, QSpreadsheetLineStyle secondary, int depth)
            {
                seen.add(descriptor.getDescriptor() + ":" + node.getNode().getName() + "@" + x + "," + y + "," + w + "," + h);
            }
        }, null, start);
        return seen;
    }

    private String names(int offset)
    {
        // null past the last leaf; otherwise the names of the nodes leading to the leaf joined by
        // '/', so offset 4 gives "S/b".
        AxisNode node = rows.getAxisNodeAtOffset(offset);
        return node == null ? null : String.join("/", node.getNodes(true).stream().map(QNode::getName).toList());
    }

    @Test
    void leavesRunInNestingOrderWithTheLastCategoryFastest()
    {
        assertEquals(6, rows.getLeafItemCount());
        // The last category runs fastest, so the offset is region × 3 + product: S=1, b=1 gives 4.
        assertEquals("S/b", names(4));
        assertNull(names(6));
        assertEquals(4, rows.getOffsetForCoordinate(at(1, 1, 0)));
        // Product index 3 does not exist, so there is no offset.
        assertEquals(-1, rows.getOffsetForCoordinate(at(1, 3, 0)));
        assertEquals(at(1, 1, 1), projection.getCoordinateAt(4, 1));
        // Row (1,0,0) is offset 3, inside 3..4; (0,2,0) is offset 2, outside.
        assertTrue(rows.isBetween(at(1, 0, 0), 3, 4));
        assertFalse(rows.isBetween(at(0, 2, 0), 3, 4));
    }

    @Test
    void positionsFollowNodeSizesAndGroupEndsGetExteriorLines()
    {
        projection.setNodeFormat(rows.getAxisNodeAtOffset(1), QNodeFormat.primaryHeight, 30);
        projection.setNodeFormat(rows.getAxisNodeAtOffset(3), QNodeFormat.primaryHeight, 0);
        // Row 1 grows to 30 and row 3 shrinks to 0: 0, 18, 18+30=48, 66, 66+0=66, 84; the total
        // height is 84+18=102.
        assertEquals(List.of(0, 18, 48, 66, 66, 84), List.of(0, 1, 2, 3, 4, 5).stream().map(rows::itemLocationAt).toList());
        assertEquals(30, rows.itemSizeAt(1));
        assertEquals(0, rows.itemSizeAt(3));
        assertEquals(102, rows.totalHeight());
        // Two header columns of 80, Region and Product, make a width of 160; the column axis has
        // two months of 80 each.
        assertEquals(160, rows.totalWidth());
        assertEquals(160, projection.getColumnAxis().totalWidth());
        assertEquals(18, projection.getColumnAxis().totalHeight());
        // Row 1 is inside N's group, while rows 2 and 5 end a region group and so get the exterior
        // line.
        assertSame(GridStyleConstants.cInteriorLineStyle, rows.itemLineStyleAt(1));
        assertSame(GridStyleConstants.cExteriorLineStyle, rows.itemLineStyleAt(2));
        assertSame(GridStyleConstants.cExteriorLineStyle, rows.itemLineStyleAt(5));
    }

    @Test
    void pixelsHitTheirCellOrNothing()
    {
        // x=100 falls in column 1 (80..160) and y=53 in row 2 (36..54); y=54 already belongs to
        // row 3.
        assertEquals(2, projection.getCellAt(new Point(100, 53)).row);
        assertEquals(1, projection.getCellAt(new Point(100, 53)).column);
        assertEquals(3, projection.getCellAt(new Point(0, 54)).row);
        assertEquals(0, projection.getCellAt(new Point(79, 0)).column);
        // x=160 and y=108 (6 rows × 18) are just past the grid, and negative x is before it, so
        // there is no cell.
        assertNull(projection.getCellAt(new Point(160, 5)));
        assertNull(projection.getCellAt(new Point(5, 108)));
        assertNull(projection.getCellAt(new Point(-1, 5)));
        assertEquals(new Rectangle(80, 36, 80, 18), projection.getCellBounds(2, 1));
    }

    @Test
    void collapsedNodeShrinksToOneStripAndItsCellsCollapse()
    {
        // Collapsing N turns its first row into an 8-pixel strip and its other two rows into zero
        // height, so S/a starts at 8 and the next row at 26.
        rows.setCollapsed(rows.getAxisNodeAtOffset(0).getParent(), true);
        assertEquals(List.of(0, 8, 8, 8, 26), List.of(0, 1, 2, 3, 4).stream().map(rows::itemLocationAt).toList());
        assertTrue(projection.isCellCollapsed(2, 0));
        assertFalse(projection.isCellCollapsed(3, 0));
        // The collapsed N strip spans both header columns (160 wide), and S then starts at y=8
        // with its three rows of 18.
        assertEquals(List.of("collapsed N@0,0,160,8", "S@0,8,80,54", "a@80,8,80,18", "b@80,26,80,18", "c@80,44,80,18"), walk(rows, 0));
        rows.setCollapsed(rows.getAxisNodeAtOffset(0).getParent(), false);
        assertEquals(18, rows.itemLocationAt(1));
    }

    @Test
    void headerWalkSkipsWhatEndsBeforeTheStartAndFindNodePicksNodeOrDescriptor()
    {
        // From y=40, N (0..54) still reaches past the start, but its a and b rows end by 36 and
        // are skipped; c at 36 is kept.
        assertEquals(List.of("N@0,0,80,54", "c@80,36,80,18", "S@0,54,80,54", "a@80,54,80,18", "b@80,72,80,18", "c@80,90,80,18"), walk(rows, 40));
        assertEquals(List.of("m1@0,0,80,18", "m2@80,0,80,18"), walk(projection.getColumnAxis(), 0));
        projection.setDescriptors(product, List.of("Code"));
        // A 50-wide descriptor column for Product adds to the header width: 160+50=210, with Code
        // cells at x=160.
        rows.setSecondarySizeForLevel(product, 1, 50);
        assertEquals(210, rows.totalWidth());
        assertEquals(List.of("a@80,54,80,18", "Code:a@160,54,50,18"), walk(rows, 0).subList(8, 10));
        // x=170 is inside the descriptor column and y=20 is row b, so the area names the
        // descriptor and no node.
        NodeArea area = rows.findNode(new Point(170, 20));
        assertNull(area.axisNode);
        assertEquals("Code", area.itemDescriptor.getDescriptor());
        assertEquals("b", area.itemDescriptor.getAxisNode().getNode().getName());
        assertEquals("N", rows.findNode(new Point(10, 20)).axisNode.getNode().getName());
        assertEquals("b", rows.findNode(new Point(100, 20)).axisNode.getNode().getName());
        // x=300 is past the 210-wide header, so neither a node nor a descriptor is found.
        NodeArea outside = rows.findNode(new Point(300, 20));
        assertNull(outside.axisNode);
        assertNull(outside.itemDescriptor);
    }

    @Test
    void outlineModeGivesEachNodeAnIndentedRowOfItsOwn()
    {
        projection.setDescriptors(product, List.of("Code"));
        rows.setOutlineMode(true);
        // Each region gets a row of its own above its products: 2 + 6 = 8 rows, so S/a moves to
        // offset 5 (N, a, b, c, S, a).
        assertEquals(8, rows.getLeafItemCount());
        assertEquals("S/a", names(5));
        assertEquals(5, rows.getOffsetForCoordinate(at(1, 0, 0)));
        // Children are indented by the 12-pixel outdent inside one 80-wide column, so the header
        // is 12+80=92 wide.
        assertEquals(92, rows.totalWidth());
        assertEquals(12, rows.getOutlineOutdent(rows.getAxisNodeAtOffset(1)));
        assertEquals(List.of("N@0,0,92,18", "a@12,18,80,18", "b@12,36,80,18"), walk(rows, 0).subList(0, 3));
        // The walk makes one visit per row, eight in all.
        assertEquals(8, walk(rows, 0).size());
    }
}

/*
 * Checks which icon SortFilterUtilities.getSortFilterIcon picks for the axis nodes of a Projection
 * from Grids.table. The choice depends on the node's sort direction, its rank among several sorts,
 * whether it is filtered, and whether the projection ignores filters. Sorts are added through the
 * row axis sorter, keyed by column item contexts. Ranked icons are compared by reading their
 * pixels.
 */
package com.sytalin.render.iapi.spreadsheet;

import static com.sytalin.render.iapi.spreadsheet.SortFilterUtilities.getSortFilterIcon;
import static org.junit.jupiter.api.Assertions.*;

import com.sytalin.core.api.grid.ISpreadsheetFilter;
import com.sytalin.core.iapi.view.spreadsheet.SortContext;
import com.sytalin.core.internal.view.spreadsheet.AxisNode;
import com.sytalin.core.internal.view.spreadsheet.Projection;
import com.sytalin.render.Grids;
import com.sytalin.render.internal.general.Images;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class SortFilterUtilitiesTest
{
    /**
     * An implementation that overrides nothing, used only to mark nodes as filtered.
     */
    private static final ISpreadsheetFilter FILTER = new ISpreadsheetFilter() { };

    @Test
    void sortedColumnsGetDirectionAndRankIconsFilteredRowsTheFilterIcon()
    {
        Projection p = Grids.table(new String[] {"R1", "R2"}, new String[] {"A", "B", "C", "D"});
        AxisNode a = column(p, 0), b = column(p, 1), c = column(p, 2), row = p.getRowAxis().getAxisNodeAtOffset(0);
        // Sorts are added in order, so a ranks first, b second and c third; only a gets the plain
        // shared ascending icon.
        sort(p, a, true);
        sort(p, b, false);
        sort(p, c, true);
        p.setFilter(row, FILTER);

        assertSame(Images.SORT_ASCENDING_ICON, getSortFilterIcon(a));
        // Column D, which is unsorted, row 1, which is unfiltered, and a null node all get no
        // icon.
        assertNull(getSortFilterIcon(column(p, 3)));
        assertNull(getSortFilterIcon(p.getRowAxis().getAxisNodeAtOffset(1)));
        assertNull(getSortFilterIcon(null));
        assertSame(Images.FILTER_ICON, getSortFilterIcon(row));
        assertTrue(ink(getSortFilterIcon(b)) > 0, "rank 2 drawn as a number");
        assertFalse(Arrays.equals(pixels(getSortFilterIcon(b)), pixels(getSortFilterIcon(c))), "rank 2 and rank 3 differ");
        // b's ranked icon is for a descending sort, and the dim descending icon must still have no
        // ink afterwards, so the rank is drawn on a new image and not on the shared one.
        assertEquals(0, ink(Images.SORT_DESCENDING_DIM_ICON), "the shared icon is left unchanged");

        // Rank 0 has no explanation text; rank 1 has one.
        assertEquals(Optional.empty(), SortFilterUtilities.getSortPrecedenceExplanationText(0));
        assertTrue(SortFilterUtilities.getSortPrecedenceExplanationText(1).isPresent());
    }

    @Test
    void filterOnASortedOrUnsortedNodeAndIgnoredFilters()
    {
        Projection p = Grids.table(new String[] {"R1"}, new String[] {"A", "B"});
        AxisNode a = column(p, 0), b = column(p, 1);
        sort(p, a, false);
        assertSame(Images.SORT_DESCENDING_ICON, getSortFilterIcon(a));
        // a is now both sorted and filtered, and b is only filtered.
        p.setFilter(a, FILTER);
        p.setFilter(b, FILTER);
        assertSame(Images.FILTER_SORT_DESCENDING_ICON, getSortFilterIcon(a));
        assertSame(Images.FILTER_ICON, getSortFilterIcon(b));
        // Ignoring filters swaps each filter icon for its ignored variant and keeps the sort part.
        p.setIgnoringFilters(true);
        assertSame(Images.FILTER_IGNORED_SORT_DESCENDING_ICON, getSortFilterIcon(a));
        assertSame(Images.FILTER_IGNORED_ICON, getSortFilterIcon(b));
        // A filter added while filters are ignored is shown as ignored straight away.
        p.setFilter(p.getRowAxis().getAxisNodeAtOffset(0), FILTER);
        assertSame(Images.FILTER_IGNORED_ICON, getSortFilterIcon(p.getRowAxis().getAxisNodeAtOffset(0)));
    }

    private static AxisNode column(Projection p, int offset)
    {
        return p.getColumnAxis().getAxisNodeAtOffset(offset);
    }

    private static void sort(Projection p, AxisNode node, boolean ascending)
    {
        // Each call appends another sort context, so the order of calls sets the ranks.
        p.getRowAxis().getSorter().addSortContext(new SortContext(node.getItemContext(), ascending));
    }

    private static int[] pixels(Image icon)
    {
        // Reads the top-left 16 by 16 ARGB pixels row by row; an icon that is not a BufferedImage
        // fails the cast, and one smaller than 16 by 16 fails the read.
        return ((BufferedImage)icon).getRGB(0, 0, 16, 16, null, 0, 16);
    }

    /** The number of pixels that are not fully transparent. */
    private static long ink(Image icon)
    {
        // The unsigned shift leaves only the alpha byte, so 0x80FFFFFF gives 0x80 and counts,
        // while 0x00FFFFFF gives 0 and does not.
        return Arrays.stream(pixels(icon)).filter(rgb -> rgb >>> 24 != 0).count();
    }
}

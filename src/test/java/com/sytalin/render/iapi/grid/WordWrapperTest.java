/*
 * Checks how WordWrapper sets row heights from wrapped cell text and wrapped header names on a
 * Projection built by Grids.table. It covers a one-shot pass over the grid and a live instance
 * that measures again when cells, batches, node formats or undone edits change. Heights are read
 * from the row axis: every unwrapped row reports 18 here, so a height above 2 * 18 is taller than
 * two plain rows.
 */
package com.sytalin.render.iapi.grid;

import static com.sytalin.render.Grids.at;
import static org.junit.jupiter.api.Assertions.*;

import com.sytalin.core.api.grid.format.QNodeFormat;
import com.sytalin.core.iapi.QInternalModelDocument;
import com.sytalin.core.iapi.QInternalModelDocumentApplication;
import com.sytalin.core.iapi.SimpleFormat;
import com.sytalin.core.internal.view.spreadsheet.Projection;
import com.sytalin.core.internal.view.spreadsheet.ProjectionRowAxis;
import com.sytalin.engine.iapi.QInternalMatrix;
import com.sytalin.render.Grids;
import com.subx.general.core.api.progress.TaskProgress;
import com.subx.general.core.api.property.IHasFont;
import com.subx.general.core.api.region.XRange;

import java.awt.Graphics2D;

import javax.swing.undo.AbstractUndoableEdit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WordWrapperTest
{
    private static final String LONG = "one two three four five six seven eight nine ten";
    /**
     * A graphics context on a 1 by 1 image, needed only for font metrics; both the one-shot pass
     * and the live wrapper's supplier use it.
     */
    private static final Graphics2D G = Grids.image(1, 1).createGraphics();

    @BeforeAll
    static void start() throws Exception
    {
        // Renderers must be registered before anything is measured; only the first startPlugin
        // call starts the bundle.
        Grids.startPlugin();
    }

    @Test
    void oneShotPassMakesWrappedRowsTaller()
    {
        Projection p = wrapped();
        // Long text in row 1, but in column B, which has no word wrap.
        p.getMatrix().setValue(at(1, 1), LONG);
        WordWrapper.processAllWordWrap(p, G);
        ProjectionRowAxis rows = p.getRowAxis();
        assertTrue(rows.itemSizeAt(0) > 2 * 18, "" + rows.itemSizeAt(0));
        assertEquals(18, rows.itemSizeAt(1), "no wrap in that column");
        // Row 1 now has long text in the wrapped column A, yet the one-shot pass left no listener
        // to measure it again.
        p.getMatrix().setValue(at(1, 0), LONG);
        assertEquals(18, rows.itemSizeAt(1), "the one-shot pass stops listening");
    }

    @Test
    void liveWrapperRemeasuresOnCellBatchFormatAndUndo()
    {
        Projection p = wrapped();
        QInternalMatrix m = p.getMatrix();
        ProjectionRowAxis rows = p.getRowAxis();
        // Opening a document for the model provides the undo manager used further down.
        QInternalModelDocument document = QInternalModelDocumentApplication.cFactory.getInstance().openDocument(m.getModel());
        // Cancelling before construction stops the wrapper's first pass, so row 0 keeps the plain
        // height despite the long text from wrapped().
        TaskProgress.cancel();
        new WordWrapper(p, () -> G);
        assertEquals(18, rows.itemSizeAt(0), "the first pass was cancelled");

        m.setValue(at(1, 0), LONG);
        int tall = rows.itemSizeAt(0);
        assertTrue(tall > 2 * 18, "the cancelled rows are measured with the next change");
        // Row 1 just got the same text in the same column, so it reaches the same height as row 0.
        assertEquals(tall, rows.itemSizeAt(1));
        // Inside the batch the change must not be measured yet; the check after the batch shows it
        // is measured once the batch ends.
        m.batchUpdate(() ->
        {
            m.setValue(at(2, 0), LONG);
            assertEquals(18, rows.itemSizeAt(2), "measured when the batch ends");
        });
        assertEquals(tall, rows.itemSizeAt(2));

        // Widening column A to 400 lets the text fit in fewer lines.
        p.setNodeFormat(p.getColumnAxis().getAxisNodeAtOffset(0), QNodeFormat.primaryWidth, 400);
        assertTrue(rows.itemSizeAt(0) < tall);
        // The undo below sets the width through this format object itself rather than through
        // setNodeFormat, and row 0 is still expected to be measured again afterwards.
        SimpleFormat column = (SimpleFormat)p.getNodeFormatFor(p.getColumnAxis().getAxisNodeAtOffset(0));
        document.getUndoManager().addEdit(new AbstractUndoableEdit()
        {
            @Override
            public void undo()
            {
                super.undo();
                // Width 80 brings row 0 back to the height it had before the widening.
                column.set(QNodeFormat.primaryWidth, 80);
            }
        });
        document.getUndoManager().undo();
        assertEquals(tall, rows.itemSizeAt(0));

        // Height 0 hides row 0, and later measuring must not replace that.
        p.setNodeFormat(rows.getAxisNodeAtOffset(0), QNodeFormat.primaryHeight, 0);
        assertEquals(0, rows.itemSizeAt(0), "a hidden row stays hidden");
    }

    @Test
    void rowWrapMeasuresTheHeaderNumbersAreSkippedAndWrapOffClears()
    {
        // Row 0's header name is long enough to wrap; row 1's header is short.
        Projection p = Grids.table(new String[] {"Alpha beta gamma delta epsilon zeta", "R2"}, new String[] {"A"});
        // Row 1 of column A gets a nine-digit number in a 40 point font; row 1 staying at 18 once
        // column wrap is on shows that numbers are not wrapped.
        p.getMatrix().setValue(at(1, 0), 123456789);
        p.setCellFormat(XRange.cFactory.createMutable(new int[] {1, 0}, new int[] {1, 0}), IHasFont.fontSize, 40.0);
        ProjectionRowAxis rows = p.getRowAxis();
        new WordWrapper(p, () -> G);
        // Wrap on a row node applies to that row's header name.
        p.setNodeFormat(rows.getAxisNodeAtOffset(0), QNodeFormat.wordWrap, true);
        assertTrue(rows.itemSizeAt(0) > 2 * 18, "the wrapped header name");

        p.setNodeFormat(p.getColumnAxis().getAxisNodeAtOffset(0), QNodeFormat.wordWrap, true);
        assertEquals(18, rows.itemSizeAt(1));

        // Turning column wrap off leaves row 0 tall, because the row's own wrap is still on.
        p.setNodeFormat(p.getColumnAxis().getAxisNodeAtOffset(0), QNodeFormat.wordWrap, false);
        assertTrue(rows.itemSizeAt(0) > 2 * 18);
        p.setNodeFormat(rows.getAxisNodeAtOffset(0), QNodeFormat.wordWrap, false);
        assertEquals(18, rows.itemSizeAt(0), "word wrap off drops the auto heights");
    }

    /**
     * Three rows and two columns, with the long text in row 0 of column A and word wrap on column
     * A only.
     */
    private static Projection wrapped()
    {
        Projection p = Grids.table(new String[] {"R1", "R2", "R3"}, new String[] {"A", "B"});
        p.getMatrix().setValue(at(0, 0), LONG);
        p.setNodeFormat(p.getColumnAxis().getAxisNodeAtOffset(0), QNodeFormat.wordWrap, true);
        return p;
    }
}

/*
 * Holds the state every projection shares: the listeners, a nesting depth for batches of format
 * changes, the scale, and the flags for notes, input cells, default lines, headers and filters.
 * Subclasses report changes through tellListeners, which calls each listener in turn. Because the
 * list is copy-on-write, a listener may add or remove listeners during a call without disturbing
 * the loop. Batches nest: each beginBatchFormatChange pairs with one endBatchFormatChange, and
 * only the call that brings the depth back to zero fires the end event. Of the setters, only
 * setScale notifies listeners.
 */
package com.sytalin.core.internal.view.spreadsheet;

import com.sytalin.core.api.grid.QFullProjection;
import com.sytalin.core.api.grid.QProjection;
import com.sytalin.core.iapi.view.spreadsheet.QInternalFullProjection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * What every projection keeps: its listeners, its scale, what it shows, and batches of format
 * changes.
 */
public abstract class AbstractProjection implements QInternalFullProjection
{
    /**
     * Copy-on-write, so the forEach in tellListeners walks a snapshot while listeners change the
     * list.
     */
    private final List<QFullProjection.Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Count of open batches; zero means none is under way.
     */
    private int batchDepth;
    /**
     * 1.0 draws at natural size.
     */
    private double scale = 1.0;
    private boolean showingNotes = true;
    private boolean showingInputCells;
    private boolean drawDefaultLines = true;
    private boolean rowHeaderVisible = true;
    private boolean columnHeaderVisible = true;
    private boolean ignoringFilters;

    @Override
    public void addListener(QFullProjection.Listener listener)
    {
        listeners.add(listener);
    }

    @Override
    public void removeListener(QFullProjection.Listener listener)
    {
        listeners.remove(listener);
    }

    /**
     * Tells every listener of a change.
     */
    protected void tellListeners(Consumer<QFullProjection.Listener> event)
    {
        listeners.forEach(event);
    }

    /**
     * Whether a batch of format changes is under way.
     */
    public boolean isInBatchFormatChange()
    {
        return batchDepth > 0;
    }

    public void beginBatchFormatChange()
    {
        batchDepth++;
    }

    /**
     * Ends a batch; the listeners hear batchFormatChangeDidEnd when the outermost batch ends.
     */
    public void endBatchFormatChange()
    {
        // The depth is decremented before the test. With depth 2, the first end leaves 1 and fires
        // nothing; the second leaves 0 and fires once.
        if (--batchDepth == 0)
            tellListeners(l -> l.batchFormatChangeDidEnd(this));
    }

    @Override
    public double getScale()
    {
        return scale;
    }

    /**
     * Sets the scale; the listeners hear of it as the scale property.
     */
    public void setScale(double scale)
    {
        // The old value is boxed before the assignment so the event can carry it. The event fires
        // on every call, even when the value is unchanged.
        Double old = this.scale;
        this.scale = scale;
        tellListeners(l -> l.propertyDidChange(this, QProjection.scale, old, (Double)scale));
    }

    @Override
    public boolean isShowingNotes()
    {
        return showingNotes;
    }

    public void setShowingNotes(boolean showingNotes)
    {
        this.showingNotes = showingNotes;
    }

    @Override
    public boolean isShowingInputCells()
    {
        return showingInputCells;
    }

    public void setShowingInputCells(boolean showingInputCells)
    {
        this.showingInputCells = showingInputCells;
    }

    @Override
    public boolean isDrawDefaultLines()
    {
        return drawDefaultLines;
    }

    public void setDrawDefaultLines(boolean drawDefaultLines)
    {
        this.drawDefaultLines = drawDefaultLines;
    }

    @Override
    public boolean isRowHeaderVisible()
    {
        return rowHeaderVisible;
    }

    public void setRowHeaderVisible(boolean visible)
    {
        rowHeaderVisible = visible;
    }

    @Override
    public boolean isColumnHeaderVisible()
    {
        return columnHeaderVisible;
    }

    public void setColumnHeaderVisible(boolean visible)
    {
        columnHeaderVisible = visible;
    }

    @Override
    public boolean isIgnoringFilters()
    {
        return ignoringFilters;
    }

    public void setIgnoringFilters(boolean ignoring)
    {
        ignoringFilters = ignoring;
    }
}

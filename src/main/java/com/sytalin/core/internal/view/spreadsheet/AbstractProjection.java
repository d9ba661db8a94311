package com.sytalin.core.internal.view.spreadsheet;

import com.sytalin.core.api.grid.QFullProjection;
import com.sytalin.core.iapi.view.spreadsheet.QInternalFullProjection;

/**
 * What every projection keeps: its listeners, its scale, what it shows, and batches of format
 * changes.
 */
public abstract class AbstractProjection implements QInternalFullProjection
{
    @Override
    public void addListener(QFullProjection.Listener listener)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeListener(QFullProjection.Listener listener)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Whether a batch of format changes is under way.
     */
    public boolean isInBatchFormatChange()
    {
        throw new UnsupportedOperationException();
    }

    public void beginBatchFormatChange()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Ends a batch; the listeners hear batchFormatChangeDidEnd when the outermost batch ends.
     */
    public void endBatchFormatChange()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public double getScale()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Sets the scale; the listeners hear of it as the scale property.
     */
    public void setScale(double scale)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isShowingNotes()
    {
        throw new UnsupportedOperationException();
    }

    public void setShowingNotes(boolean showingNotes)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isShowingInputCells()
    {
        throw new UnsupportedOperationException();
    }

    public void setShowingInputCells(boolean showingInputCells)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isDrawDefaultLines()
    {
        throw new UnsupportedOperationException();
    }

    public void setDrawDefaultLines(boolean drawDefaultLines)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isRowHeaderVisible()
    {
        throw new UnsupportedOperationException();
    }

    public void setRowHeaderVisible(boolean visible)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isColumnHeaderVisible()
    {
        throw new UnsupportedOperationException();
    }

    public void setColumnHeaderVisible(boolean visible)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isIgnoringFilters()
    {
        throw new UnsupportedOperationException();
    }

    public void setIgnoringFilters(boolean ignoring)
    {
        throw new UnsupportedOperationException();
    }
}

package com.sytalin.core.iapi.print;

import com.sytalin.core.api.grid.QProjection;

/**
 * Works out the printed pages of a projection's grid.
 */
public class SpreadsheetPageCalculator
{
    /**
     * The host's print margins.
     */
    public interface PrintInsetsProvider
    {
    }

    public SpreadsheetPageCalculator(QMatrixGridPageFormat pageFormat, boolean stretchMode)
    {
        throw new UnsupportedOperationException();
    }

    public SpreadsheetPageCalculator(QMatrixGridPageFormat pageFormat, boolean stretchMode, PrintInsetsProvider provider)
    {
        throw new UnsupportedOperationException();
    }

    public void setView(QProjection view)
    {
        throw new UnsupportedOperationException();
    }

    public QProjection getView()
    {
        throw new UnsupportedOperationException();
    }

    public PrintInsetsProvider getPrintInsetsProvider()
    {
        throw new UnsupportedOperationException();
    }
}

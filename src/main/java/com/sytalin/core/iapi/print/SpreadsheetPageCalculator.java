/*
 * Holds the page format, stretch mode and optional insets provider, all fixed at construction,
 * together with the projection set afterwards. getView returns null until setView is called.
 */
package com.sytalin.core.iapi.print;

import com.sytalin.core.api.grid.QProjection;

/**
 * Works out the printed pages of a projection's grid.
 */
public class SpreadsheetPageCalculator
{
    private final QMatrixGridPageFormat pageFormat;
    private final boolean stretchMode;
    private final PrintInsetsProvider provider;
    /**
     * This is the only field that can change after construction.
     */
    private QProjection view;

    /**
     * The host's print margins.
     */
    public interface PrintInsetsProvider
    {
    }

    public SpreadsheetPageCalculator(QMatrixGridPageFormat pageFormat, boolean stretchMode)
    {
        // The two-argument form leaves getPrintInsetsProvider returning null.
        this(pageFormat, stretchMode, null);
    }

    public SpreadsheetPageCalculator(QMatrixGridPageFormat pageFormat, boolean stretchMode, PrintInsetsProvider provider)
    {
        this.pageFormat = pageFormat;
        this.stretchMode = stretchMode;
        this.provider = provider;
    }

    public void setView(QProjection view)
    {
        this.view = view;
    }

    public QProjection getView()
    {
        return view;
    }

    public PrintInsetsProvider getPrintInsetsProvider()
    {
        return provider;
    }
}

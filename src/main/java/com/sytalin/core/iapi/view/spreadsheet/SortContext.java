package com.sytalin.core.iapi.view.spreadsheet;

import com.sytalin.core.api.grid.QItemContext;

/**
 * One sort of the rows: by the values under an item context, up or down.
 */
public class SortContext
{
    private final QItemContext context;
    private final boolean ascending;

    public SortContext(QItemContext context, boolean ascending)
    {
        this.context = context;
        this.ascending = ascending;
    }

    public QItemContext getContext()
    {
        return context;
    }

    public boolean getAscending()
    {
        return ascending;
    }
}

package com.sytalin.core.internal.view.spreadsheet;

import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.api.grid.QItemContext;
import com.sytalin.core.iapi.view.spreadsheet.QInternalRowAxis;
import com.sytalin.core.iapi.view.spreadsheet.SortContext;
import com.sytalin.engine.api.QCategory;
import com.sytalin.engine.iapi.QInternalCategory;

import java.util.List;

/**
 * The row axis: rows may be drawn taller than set, at a cached auto height, and the sorter keeps
 * how the rows are sorted.
 */
public class ProjectionRowAxis extends ProjectionAxis implements QInternalRowAxis
{
    /**
     * The sorts of the rows, in precedence order.
     */
    public static class Sorter
    {
        public List<SortContext> getSortContexts()
        {
            throw new UnsupportedOperationException();
        }

        /**
         * Adds a sort after the ones already there.
         */
        public void addSortContext(SortContext sortContext)
        {
            throw new UnsupportedOperationException();
        }
    }

    public ProjectionRowAxis(Projection projection, List<QInternalCategory> categories)
    {
        super(projection, false, categories);
        throw new UnsupportedOperationException();
    }

    public Sorter getSorter()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The index of the sort on the context, or -1 when it is not sorted.
     */
    public int getSortContextIndex(QItemContext.Mutable context)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The height of the one row shown with no category.
     */
    public int getUserEmptySize()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Keeps an auto height for the row of the node; null stands for the one row with no node.
     */
    public void cacheAutoHeight(QAxisNode<?> axisNode, int height)
    {
        throw new UnsupportedOperationException();
    }

    public void clearAutoHeightCache(QAxisNode<?> axisNode)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clearAutoHeightCache()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void rerenderFromCache()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QCategory leafCategory()
    {
        throw new UnsupportedOperationException();
    }
}

package com.sytalin.core.internal.view.spreadsheet;

import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.api.grid.QItemContext;
import com.sytalin.core.iapi.view.spreadsheet.QInternalRowAxis;
import com.sytalin.core.iapi.view.spreadsheet.SortContext;
import com.sytalin.engine.api.QCategory;
import com.sytalin.engine.iapi.QInternalCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
        private final List<SortContext> sortContexts = new ArrayList<>();

        public List<SortContext> getSortContexts()
        {
            return sortContexts;
        }

        /**
         * Adds a sort after the ones already there.
         */
        public void addSortContext(SortContext sortContext)
        {
            sortContexts.add(sortContext);
        }
    }

    private final Sorter sorter = new Sorter();
    private final Map<QAxisNode<?>, Integer> autoHeights = new HashMap<>();

    public ProjectionRowAxis(Projection projection, List<QInternalCategory> categories)
    {
        super(projection, false, categories);
    }

    public Sorter getSorter()
    {
        return sorter;
    }

    /**
     * The index of the sort on the context, or -1 when it is not sorted.
     */
    public int getSortContextIndex(QItemContext.Mutable context)
    {
        List<SortContext> sorts = sorter.getSortContexts();
        for (int i = 0; i < sorts.size(); i++)
            if (context.equals(sorts.get(i).getContext()))
                return i;
        return -1;
    }

    /**
     * The height of the one row shown with no category.
     */
    public int getUserEmptySize()
    {
        return getEmptySize();
    }

    /**
     * Keeps an auto height for the row of the node; null stands for the one row with no node.
     */
    public void cacheAutoHeight(QAxisNode<?> axisNode, int height)
    {
        autoHeights.put(axisNode, height);
        invalidate();
    }

    public void clearAutoHeightCache(QAxisNode<?> axisNode)
    {
        autoHeights.remove(axisNode);
        invalidate();
    }

    @Override
    public void clearAutoHeightCache()
    {
        autoHeights.clear();
        invalidate();
    }

    @Override
    public void rerenderFromCache()
    {
        invalidate();
    }

    @Override
    public QCategory leafCategory()
    {
        return getCategories().isEmpty() ? null : getCategories().get(getCategories().size() - 1);
    }

    @Override
    int positionSize(AxisNode node)
    {
        // A hidden row stays hidden whatever height its wrapped text would need.
        int size = super.positionSize(node);
        return size == 0 ? 0 : Math.max(size, autoHeights.getOrDefault(node, 0));
    }
}

/*
 * A projection that also answers cell-level questions: whether input cells show, whether a cell is
 * calculated, word wrap, and node formats. It reports changes to registered Listeners. The
 * callbacks cover cell-range and node formats, the end of a batch of format changes, axis empty
 * sizes, synchronization, categories, items, node names, descriptors and category-level formats.
 */
package com.sytalin.core.api.grid;

import com.sytalin.core.api.grid.format.QCategoryFormat;
import com.sytalin.core.api.grid.format.QHasCellFormatProperties;
import com.sytalin.core.api.grid.format.QNodeFormat;
import com.sytalin.core.iapi.view.spreadsheet.QNodeFormatMutable;
import com.sytalin.engine.api.QCategory;
import com.sytalin.engine.api.QNode;
import com.subx.general.core.api.property.IPropertyObject;
import com.subx.general.core.api.property.XProperty;
import com.subx.general.core.api.region.XCoordinate;
import com.subx.general.core.api.region.XRange;

/**
 * A projection that shows cells, with their formats.
 */
public interface QFullProjection extends QProjection
{
    boolean isShowingInputCells();

    boolean isCellCalculated(int row, int column);

    /**
     * Word wrap for a cell location; the overload below gives it for a header node.
     */
    boolean isWordWrap(XCoordinate location);

    boolean isWordWrap(QAxisNode<?> axisNode);

    QNodeFormat getNodeFormat(QAxisNode<?> axisNode);

    Object getFormatSource();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    interface Listener extends IPropertyObject.Listener
    {
        <V> void cellRangeFormatChanged(QFullProjection sender, XRange range, XProperty<? super QHasCellFormatProperties, V> property);

        void batchFormatChangeDidEnd(QProjection sender);

        <V> void nodeFormatChanged(QProjection sender, QNode node, QItemContext context, XProperty<? super QNodeFormatMutable, V> property, V oldValue, V newValue);

        /**
         * Pairs with getEmptySize, the size of the single row or column an axis with no category
         * shows.
         */
        void axisEmptySizeChanged(QProjectionRowColumnAxis axis);

        void synchronizationStateChanged(QProjection sender);

        void categoryDidAdd(QProjection sender, QCategory category);

        void categoryDidMove(QProjection sender, QCategory category, QCategoryAxis fromAxis, QCategoryAxis toAxis, int dropIndex);

        void categoryDidRemove(QProjection sender, QCategory category);

        /**
         * Additions carry an offset and a count, but removals name only the category.
         */
        void itemsDidAdd(QProjection sender, QCategory category, int offset, int count);

        void itemsDidRemove(QProjection sender, QCategory category);

        void nodeNameChanged(QProjection sender, QNode node);

        void descriptorsChanged(QProjection sender, QCategory category);

        void categoryLevelFormatChanged(QProjection sender, QCategoryFormat categoryFormat);
    }
}

package com.sytalin.engine.api;

import com.sytalin.engine.api.constraint.QInputCellConstraintList;
import com.sytalin.engine.iapi.QInternalModel;
import com.subx.general.core.api.property.IHasName;
import com.subx.general.core.api.region.XCoordinate;
import com.subx.general.core.api.region.XRange;

import java.util.Collection;
import java.util.UUID;

/**
 * A table: one dimension per category, a cell for every coordinate.
 */
public interface QMatrix extends IHasName.Single
{
    int getArity();

    /**
     * The whole table, as a new range each call.
     */
    XRange.Mutable getFullRange();

    /**
     * The dimension that holds the category.
     */
    int getAxisOf(QCategory category);

    QInternalModel getModel();

    /**
     * The input constraints on the cell, or null.
     */
    QInputCellConstraintList getCellValueConstraint(XCoordinate location);

    UUID getUUID();

    /**
     * Told of cell changes; a batch of changes is reported between its begin and end.
     */
    class CellListenerAdapter
    {
        public void batchUpdateWillBegin(QMatrix sender)
        {
        }

        public void batchUpdateDidEnd(QMatrix sender, boolean cellsOnly)
        {
        }

        public void cellRangesChanged(QMatrix sender, Collection<? extends XRange> ranges)
        {
        }

        public void cellChanged(QMatrix sender, XCoordinate location)
        {
        }
    }

    interface StructureListener
    {
        void itemDescriptorValueChanged(QMatrix sender, QItem item, String descriptor);
    }

    class StructureListenerAdapter implements StructureListener
    {
        @Override
        public void itemDescriptorValueChanged(QMatrix sender, QItem item, String descriptor)
        {
        }
    }
}

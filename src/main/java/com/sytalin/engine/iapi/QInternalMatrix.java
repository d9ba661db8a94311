package com.sytalin.engine.iapi;

import com.sytalin.engine.api.QCategory;
import com.sytalin.engine.api.QMatrix;
import com.sytalin.engine.api.constraint.QInputCellConstraintList;
import com.subx.general.core.api.region.XCoordinate;
import com.subx.general.core.api.region.XRange;

import java.util.List;
import java.util.UUID;

/**
 * A table of the model, over its categories in dimension order.
 */
public class QInternalMatrix implements QMatrix
{
    /**
     * Makes the table, adds it to the model and links it to each category.
     */
    public QInternalMatrix(QInternalModel model, String name, QInternalCategory... categories)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getName()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public UUID getUUID()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QInternalModel getModel()
    {
        throw new UnsupportedOperationException();
    }

    public List<QInternalCategory> getCategories()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getArity()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getAxisOf(QCategory category)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public XRange.Mutable getFullRange()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The cell at the coordinate; an empty cell where nothing was set.
     */
    public QInternalCell getCell(XCoordinate coordinate)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The cell's item names joined with ':'.
     */
    public String getCellName(XCoordinate coordinate)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Sets an input value: a Number, String, XDateTime, Boolean, a Throwable for an error, or null
     * to empty the cell.
     */
    public void setValue(XCoordinate coordinate, Object value)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Sets a value that was computed, which marks the cell calculated.
     */
    public void setCalculatedValue(XCoordinate coordinate, Object value)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Runs the changes as one batch: listeners hear of the changed cells as ranges, between
     * batchUpdateWillBegin and batchUpdateDidEnd.
     */
    public void batchUpdate(Runnable changes)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QInputCellConstraintList getCellValueConstraint(XCoordinate location)
    {
        throw new UnsupportedOperationException();
    }

    public void setCellValueConstraint(XCoordinate location, QInputCellConstraintList constraints)
    {
        throw new UnsupportedOperationException();
    }

    public void addCellListener(CellListenerAdapter listener)
    {
        throw new UnsupportedOperationException();
    }

    public void removeCellListener(CellListenerAdapter listener)
    {
        throw new UnsupportedOperationException();
    }

    public void addListener(StructureListener listener)
    {
        throw new UnsupportedOperationException();
    }

    public void removeListener(StructureListener listener)
    {
        throw new UnsupportedOperationException();
    }
}

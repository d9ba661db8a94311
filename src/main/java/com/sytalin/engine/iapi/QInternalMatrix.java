/*
 * Holds one table's cells, per-coordinate input constraints and two listener lists. Every write
 * goes through setValue or setCalculatedValue into change, which stores the value in the cell.
 * Outside a batch, change tells cell listeners about that cell at once. Inside batchUpdate, it
 * records the cell's location, and those locations are reported as one-cell ranges when the
 * outermost batch ends. The constructor registers the table with its model and with each category,
 * which is how QInternalItem.setDescriptorValue reaches it through fireItemDescriptorValueChanged.
 */
package com.sytalin.engine.iapi;

import com.sytalin.engine.api.QCategory;
import com.sytalin.engine.api.QMatrix;
import com.sytalin.engine.api.constraint.QInputCellConstraintList;
import com.subx.general.core.api.region.XCoordinate;
import com.subx.general.core.api.region.XRange;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * A table of the model, over its categories in dimension order.
 */
public class QInternalMatrix implements QMatrix
{
    private final QInternalModel model;
    private final String name;
    private final UUID uuid = UUID.randomUUID();
    /**
     * Kept in dimension order: the position in this list is the axis, and index d of a coordinate
     * picks an item of category d.
     */
    private final List<QInternalCategory> categories;
    /**
     * Keys are always copies made by key(), so a caller that later mutates its own coordinate
     * neither moves nor loses the cell.
     */
    private final Map<XCoordinate, QInternalCell> cells = new HashMap<>();
    private final Map<XCoordinate, QInputCellConstraintList> constraints = new HashMap<>();
    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified without a
     * ConcurrentModificationException.
     */
    private final List<CellListenerAdapter> cellListeners = new CopyOnWriteArrayList<>();
    private final List<StructureListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * A linked set keeps the order in which cells first changed and drops repeats, so a cell set
     * twice in one batch is reported once.
     */
    private final Set<XCoordinate> batchChanges = new LinkedHashSet<>();
    /**
     * Counts open batchUpdate calls; change buffers into batchChanges while this is above zero.
     */
    private int batchDepth;

    /**
     * Makes the table, adds it to the model and links it to each category.
     */
    public QInternalMatrix(QInternalModel model, String name, QInternalCategory... categories)
    {
        this.model = model;
        this.name = name;
        // List.of copies the varargs into an immutable list and throws on a null category.
        this.categories = List.of(categories);
        model.matrices.add(this);
        for (QInternalCategory category : categories)
        {
            // This list is what lets an item's descriptor change reach every table sharing the
            // category.
            category.matrices.add(this);
        }
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public UUID getUUID()
    {
        return uuid;
    }

    @Override
    public QInternalModel getModel()
    {
        return model;
    }

    public List<QInternalCategory> getCategories()
    {
        return categories;
    }

    @Override
    public int getArity()
    {
        return categories.size();
    }

    @Override
    public int getAxisOf(QCategory category)
    {
        // Gives -1 for a category the table does not use.
        return categories.indexOf(category);
    }

    @Override
    public XRange.Mutable getFullRange()
    {
        // Each upper bound is the item count minus one, so 2 rows by 3 columns span (0,0) to
        // (1,2); an empty category gives -1.
        int[] to = categories.stream().mapToInt(category -> category.getItems().size() - 1).toArray();
        return XRange.cFactory.createMutable(new int[to.length], to);
    }

    /**
     * The cell at the coordinate; an empty cell where nothing was set.
     */
    public QInternalCell getCell(XCoordinate coordinate)
    {
        // Even a read stores the new empty cell, so later calls with an equal coordinate return
        // the same instance.
        return cells.computeIfAbsent(key(coordinate), key -> new QInternalCell(this, key));
    }

    /**
     * The cell's item names joined with ':'.
     */
    public String getCellName(XCoordinate coordinate)
    {
        // Over rows R1,R2 and columns A,B,C, coordinate (1,2) gives "R2:C".
        return IntStream.range(0, getArity()).mapToObj(d -> categories.get(d).getItemAt(coordinate.get(d)).getName())
                .collect(Collectors.joining(":"));
    }

    /**
     * Sets an input value: a Number, String, XDateTime, Boolean, a Throwable for an error, or null
     * to empty the cell.
     */
    public void setValue(XCoordinate coordinate, Object value)
    {
        change(coordinate, value, false);
    }

    /**
     * Sets a value that was computed, which marks the cell calculated.
     */
    public void setCalculatedValue(XCoordinate coordinate, Object value)
    {
        change(coordinate, value, true);
    }

    /**
     * Runs the changes as one batch: listeners hear of the changed cells as ranges, between
     * batchUpdateWillBegin and batchUpdateDidEnd.
     */
    public void batchUpdate(Runnable changes)
    {
        // Post-increment: only the outermost call announces the batch, so nested batches share one
        // begin and one end.
        if (batchDepth++ == 0)
        {
            cellListeners.forEach(listener -> listener.batchUpdateWillBegin(this));
        }
        try
        {
            changes.run();
        }
        finally
        {
            // In finally, so the depth is restored and the batch ends for listeners even if the
            // changes throw.
            if (--batchDepth == 0)
            {
                List<XRange> ranges = batchChanges.stream().map(c -> (XRange)XRange.cFactory.createMutable(indexes(c), indexes(c))).toList();
                // Cleared before listeners run; the ranges list is already built, and a write made
                // by a listener sees depth zero and is reported directly.
                batchChanges.clear();
                cellListeners.forEach(listener ->
                {
                    listener.cellRangesChanged(this, ranges);
                    listener.batchUpdateDidEnd(this, true);
                });
            }
        }
    }

    @Override
    public QInputCellConstraintList getCellValueConstraint(XCoordinate location)
    {
        return constraints.get(key(location));
    }

    public void setCellValueConstraint(XCoordinate location, QInputCellConstraintList constraints)
    {
        // Map.compute removes the entry when the function returns null, so passing null clears the
        // constraint.
        this.constraints.compute(key(location), (k, old) -> constraints);
    }

    public void addCellListener(CellListenerAdapter listener)
    {
        cellListeners.add(listener);
    }

    public void removeCellListener(CellListenerAdapter listener)
    {
        cellListeners.remove(listener);
    }

    public void addListener(StructureListener listener)
    {
        listeners.add(listener);
    }

    public void removeListener(StructureListener listener)
    {
        listeners.remove(listener);
    }

    void fireItemDescriptorValueChanged(QInternalItem item, String label)
    {
        listeners.forEach(listener -> listener.itemDescriptorValueChanged(this, item, label));
    }

    private void change(XCoordinate coordinate, Object value, boolean calculated)
    {
        // getCell creates the cell if needed, so even setting null leaves an entry in the map.
        QInternalCell cell = getCell(coordinate);
        cell.set(value, calculated);
        if (batchDepth > 0)
        {
            // Records the cell's own copied location, not the caller's possibly mutable
            // coordinate.
            batchChanges.add(cell.getLocation());
        }
        else
        {
            cellListeners.forEach(listener -> listener.cellChanged(this, cell.getLocation()));
        }
    }

    /**
     * An immutable copy of the coordinate.
     */
    private static XCoordinate key(XCoordinate coordinate)
    {
        return XCoordinate.cFactory.create(indexes(coordinate));
    }

    private static int[] indexes(XCoordinate coordinate)
    {
        return IntStream.range(0, coordinate.getArity()).map(coordinate::get).toArray();
    }
}

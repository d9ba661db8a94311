/*
 * Checks the engine model on a 2 × 3 table. It covers addressing and naming cells, the type and
 * string form of stored values, calculated versus input cells, Boolean constraints kept per cell,
 * cell-listener batching, descriptor changes reported to every table sharing a category, and item
 * name rules.
 */
package com.sytalin.engine.iapi;

import static com.sytalin.render.Grids.at;
import static org.junit.jupiter.api.Assertions.*;

import com.sytalin.engine.api.QMatrix;
import com.sytalin.engine.api.QValue;
import com.sytalin.engine.api.constraint.QBooleanConstraint;
import com.sytalin.engine.api.constraint.QInputCellConstraintList;
import com.subx.general.core.api.region.XCoordinate;
import com.subx.general.core.api.region.XRange;
import com.subx.general.core.api.value.XDateTime;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

class ModelTest
{
    private final QInternalCategory rows = new QInternalCategory("Rows", "R1", "R2");
    private final QInternalCategory columns = new QInternalCategory("Columns", "A", "B", "C");
    private final QInternalMatrix matrix = new QInternalMatrix(new QInternalModel(true), "Table", rows, columns);

    @Test
    void cellsAreAddressedByOneItemPerCategory()
    {
        assertEquals(2, matrix.getArity());
        assertEquals(1, matrix.getAxisOf(columns));
        XRange full = matrix.getFullRange();
        // Each upper bound is the item count minus one, so the range is (0,0) to (1,2).
        assertEquals(List.of(0, 0, 1, 2), List.of(full.getFrom(0), full.getFrom(1), full.getTo(0), full.getTo(1)));
        assertEquals("R2:C", matrix.getCellName(at(1, 2)));

        XCoordinate.Mutable where = XCoordinate.cFactory.createMutable(2);
        where.set(0, 1);
        where.set(1, 2);
        QInternalCell cell = matrix.getCell(where);
        where.set(1, 0);
        assertSame(cell, matrix.getCell(at(1, 2)));
        assertEquals(2, cell.getLocation().get(1), "the cell keeps its own copy of the coordinate");
    }

    @Test
    void valuesAndTheirStringForms()
    {
        assertEquals("2.5", value(2.50).getStringRepresentation());
        // A large number is written out in full digits rather than in exponent form.
        assertEquals("1000000000000000000000", value(1e21).getStringRepresentation());
        assertEquals("NaN", value(Double.NaN).getStringRepresentation());
        assertEquals(QValue.Type.Number, value(7).getType());
        assertEquals("2024-03-01", value(new XDateTime(LocalDate.of(2024, 3, 1))).getStringRepresentation());
        assertEquals("TRUE", value(true).getStringRepresentation());
        // The string "True" counts as true, 0 as false and any other number such as 3 as true.
        assertTrue(value("True").getBooleanValue() && !value(0).getBooleanValue() && value(3).getBooleanValue());
        // An error shows its message, or the exception's class name when it has none.
        assertEquals("bad", value(new ArithmeticException("bad")).getStringRepresentation());
        assertEquals("java.lang.IllegalStateException", value(new IllegalStateException()).getStringRepresentation());
        assertTrue(value(new IllegalStateException()).isError());
        // An emptied cell reads as the empty string.
        assertEquals("", value(null).getStringRepresentation());

        matrix.setCalculatedValue(at(0, 0), 4);
        // A calculated value makes the cell read-only; writing an input value after it makes the
        // cell settable again.
        assertFalse(matrix.getCell(at(0, 0)).canSetValue());
        matrix.setValue(at(0, 0), 5);
        assertTrue(matrix.getCell(at(0, 0)).canSetValue());
    }

    @Test
    void booleanConstraintValidatesAndIsFoundInTheCellsList()
    {
        QBooleanConstraint constraint = new QBooleanConstraint(QBooleanConstraint.DisplayType.ONE_ZERO, false);
        // With this configuration only the empty value and false pass; 1 and "true" both give a
        // non-null validation result.
        assertNull(constraint.validate(value(null)));
        assertNull(constraint.validate(value(false)));
        assertNotNull(constraint.validate(value(1)));
        assertNotNull(constraint.validate(value("true")));
        assertEquals(List.of("1", "0"), List.of(constraint.getTrueText(), constraint.getFalseText()));

        QInputCellConstraintList list = new QInputCellConstraintList();
        list.add(constraint);
        matrix.setCellValueConstraint(at(1, 1), list);
        // The constraint is found by class inside the cell's list; a cell with no list returns
        // null.
        assertSame(constraint, QInputCellConstraintList.Util.getConstraint(matrix.getCellValueConstraint(at(1, 1)), QBooleanConstraint.class));
        assertNull(matrix.getCellValueConstraint(at(0, 1)));
    }

    @Test
    void cellListenersHearChangesAndBatches()
    {
        List<String> heard = new ArrayList<>();
        QMatrix.CellListenerAdapter listener = new QMatrix.CellListenerAdapter()
        {
            public void batchUpdateWillBegin(QMatrix sender) { heard.add("begin"); }
            public void batchUpdateDidEnd(QMatrix sender, boolean cellsOnly) { heard.add("end " + cellsOnly); }
            public void cellChanged(QMatrix sender, XCoordinate c) { heard.add("cell " + matrix.getCellName(c)); }
            public void cellRangesChanged(QMatrix sender, Collection<? extends XRange> ranges)
            {
                ranges.forEach(r -> heard.add("range " + matrix.getCellName(r.stream().findFirst().get()) + " " + r.stream().count()));
            }
        };
        matrix.addCellListener(listener);
        // Outside a batch, the one write is heard at once as a single cellChanged.
        matrix.setValue(at(0, 1), 1);
        matrix.batchUpdate(() ->
        {
            matrix.setValue(at(1, 0), 2);
            // The nested batch adds no second begin, and R2:A set twice is reported once, before
            // R1:C, as single-cell ranges ending with "end true".
            matrix.batchUpdate(() -> matrix.setValue(at(1, 0), 3));
            matrix.setValue(at(0, 2), 4);
        });
        matrix.removeCellListener(listener);
        // After removal this write is not heard.
        matrix.setValue(at(0, 0), 5);
        assertEquals(List.of("cell R1:B", "begin", "range R2:A 1", "range R1:C 1", "end true"), heard);
    }

    @Test
    void descriptorValuesTellEveryTableSharingTheCategory()
    {
        // Columns now belongs to two tables, so it is linked; rows belongs only to Table.
        QInternalMatrix other = new QInternalMatrix(matrix.getModel(), "Other", columns);
        assertTrue(columns.isLinked() && !rows.isLinked());
        List<String> heard = new ArrayList<>();
        for (QInternalMatrix m : List.of(matrix, other))
            m.addListener(new QMatrix.StructureListenerAdapter()
            {
                public void itemDescriptorValueChanged(QMatrix sender, com.sytalin.engine.api.QItem item, String label)
                {
                    heard.add(sender.getName() + " " + item.getName() + " " + label);
                }
            });
        // The item's change reaches both tables in the order they were linked to the category.
        columns.getItemAt(1).setDescriptorValue("Code", "X9");
        assertEquals("X9", columns.getItemAt(1).getDescriptorValue("Code"));
        assertEquals(List.of("Table B Code", "Other B Code"), heard);
    }

    @Test
    void legalNamesAreNotBlankAndNotAnotherItemsName()
    {
        QInternalItem a = columns.getItemAt(0);
        assertTrue(a.isLegalName("A") && a.isLegalName("D"));
        // Names are trimmed before they are compared, so " B " clashes with item B, while the
        // item's own name "A" stays legal.
        assertFalse(a.isLegalName(" B "));
        assertFalse(a.isLegalName("  "));
        assertFalse(a.isLegalName(null));
    }

    /**
     * Every call overwrites cell (0,0) and reads it back, so only the latest value is kept.
     */
    private QValue value(Object value)
    {
        matrix.setValue(at(0, 0), value);
        return matrix.getCell(at(0, 0)).getValue();
    }
}

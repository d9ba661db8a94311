package com.sytalin.engine.api.constraint;

/**
 * Generates items named by a range of cells; a writable one writes renamed items back.
 */
public class QCellRangeCategoryItemGenerator implements ICategoryItemGenerator
{
    private final boolean writable;

    public QCellRangeCategoryItemGenerator(boolean writable)
    {
        this.writable = writable;
    }

    public boolean isWritable()
    {
        return writable;
    }
}

package com.sytalin.core.api.grid;

/**
 * The row or the column axis of a projection.
 */
public interface QProjectionRowColumnAxis extends QCategoryAxis
{
    /**
     * True for the column axis.
     */
    boolean isHorizontal();

    /**
     * The leaf node at that offset, or null where there is none.
     */
    QAxisNode<?> getAxisNodeAtOffset(int offset);

    /**
     * The size of the one row or column an axis with no category shows.
     */
    int getEmptySize();
}

package com.sytalin.core.api.grid.range;

/**
 * A selection of cells of a projection.
 */
public interface QProjectionRange
{
}

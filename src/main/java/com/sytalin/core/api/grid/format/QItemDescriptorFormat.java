package com.sytalin.core.api.grid.format;

import com.sytalin.core.api.QFormat;

/**
 * The format of an item descriptor cell.
 */
public interface QItemDescriptorFormat extends QFormat.Single
{
}

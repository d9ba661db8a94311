/*
 * Internal form of a projection range; it adds no members.
 */
package com.sytalin.core.iapi.view.spreadsheet;

import com.sytalin.core.api.grid.range.QProjectionRange;

public interface QInternalProjectionRange extends QProjectionRange
{
}

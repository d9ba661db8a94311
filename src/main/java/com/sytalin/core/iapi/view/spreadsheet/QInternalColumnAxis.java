/*
 * Ties the internal row-or-column axis layout to the column axis type.
 */
package com.sytalin.core.iapi.view.spreadsheet;

import com.sytalin.core.api.grid.QColumnAxis;

public interface QInternalColumnAxis extends QInternalProjectionRowColumnAxis, QColumnAxis
{
}

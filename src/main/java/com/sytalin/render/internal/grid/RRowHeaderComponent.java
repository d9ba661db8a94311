/*
 * Row-header variant that builds the header with isColumnHeader false and wires it at once to the
 * given row axis, which must be a QInternalRowAxis.
 */
package com.sytalin.render.internal.grid;

import com.sytalin.core.api.grid.QRowAxis;
import com.sytalin.core.iapi.view.spreadsheet.QInternalRowAxis;

public class RRowHeaderComponent extends RMatrixGridHeaderComponent
{
    public RRowHeaderComponent(MatrixGridRenderer<?> spreadsheet, QRowAxis rowAxis)
    {
        super(spreadsheet, false);
        wireToViewLayer((QInternalRowAxis)rowAxis);
    }
}

/*
 * Column header painter built on the shared header base with a true flag. It is wired to the
 * column axis, which must be a QInternalColumnAxis or the cast throws.
 */
package com.sytalin.render.internal.grid;

import com.sytalin.core.api.grid.QColumnAxis;
import com.sytalin.core.iapi.view.spreadsheet.QInternalColumnAxis;

/**
 * The component for rendering a spreadsheet's column header.
 */

public class RColumnHeaderComponent extends RMatrixGridHeaderComponent {

    public RColumnHeaderComponent(MatrixGridRenderer<?> matrixGrid, QColumnAxis axis) {
        super(matrixGrid, true);
        wireToViewLayer((QInternalColumnAxis)axis);
    }
}

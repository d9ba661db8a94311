/*
 * Renders a row or column header of a matrix grid: its axis, visibility and size, and a render
 * call onto a Graphics2D.
 */
package com.sytalin.render.iapi.grid;

import com.sytalin.core.iapi.view.spreadsheet.QInternalProjectionRowColumnAxis;
import com.sytalin.render.internal.grid.MatrixGridRenderer;

import java.awt.Graphics2D;

public interface QMatrixGridHeaderRenderer
{
    /**
     * Delegates to MatrixGridRenderer's static maximum cell width.
     */
    static int getMaximumCellWidth()
    {
        return MatrixGridRenderer.getMaximumCellWidth();
    }
    QInternalProjectionRowColumnAxis getAxis();

    boolean isVisible();

    int getWidth();

    int getHeight();

    void performRender(Graphics2D graphics2D);
}

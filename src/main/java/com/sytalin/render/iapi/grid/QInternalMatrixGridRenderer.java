/*
 * Extends QMatrixGridRenderer with a settable page format and print insets provider. Its nested
 * Factory is the one assigned to QMatrixGridRenderer.cFactory.
 */
package com.sytalin.render.iapi.grid;

import com.sytalin.core.api.grid.QProjection;
import com.sytalin.core.iapi.print.QMatrixGridPageFormat;
import com.sytalin.core.iapi.print.SpreadsheetPageCalculator;
import com.sytalin.render.internal.grid.MatrixGridRenderer;

import java.awt.Dimension;
import java.util.Optional;

public interface QInternalMatrixGridRenderer<T extends QProjection> extends QMatrixGridRenderer<T>
{
    void setPrintInsetsProvider(SpreadsheetPageCalculator.PrintInsetsProvider printInsetsProvider);

    void setPageFormat(QMatrixGridPageFormat pageFormat);

    QMatrixGridPageFormat getPageFormat();

    class Factory implements QMatrixGridRenderer.Factory
    {
        /**
         * Each call returns a new MatrixGridRenderer built from the projection grid renderer and
         * the optional size hint. The return type is the internal interface, so callers can set
         * the page format without a cast.
         */
        @Override
        public <T extends QProjection> QInternalMatrixGridRenderer<T> create(Renderer<T> projectionGridRenderer,
                                                                                       Optional<Dimension> dimensionHint)
        {
            return new MatrixGridRenderer<>(projectionGridRenderer, dimensionHint);
        }
    }

}

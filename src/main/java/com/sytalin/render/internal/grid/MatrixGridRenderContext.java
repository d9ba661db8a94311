/*
 * Render context for painters of grid node contexts, with the same layout as the descriptor
 * variant. The scale comes from the projection on each call. Painter copies reuse the renderer
 * list, projection and current Graphics.
 */
package com.sytalin.render.internal.grid;

import com.sytalin.core.api.grid.QProjection;
import com.sytalin.render.api.grid.ICellPainter;
import com.sytalin.render.api.grid.QNodeContext;
import com.sytalin.render.internal.spreadsheet.RenderContext;

import java.awt.Graphics;
import java.util.List;

public class MatrixGridRenderContext extends RenderContext<QNodeContext> {

    protected QProjection projection;

    public MatrixGridRenderContext(List<? extends ICellPainter<QNodeContext>> renderers, QProjection projection) {
        // Passes a null Graphics, as the descriptor context does.
        this(renderers, projection, null);
    }

    public MatrixGridRenderContext(List<? extends ICellPainter<QNodeContext>> renderers, QProjection projection, Graphics g) {
        super(renderers, g);
        this.projection = projection;
    }

    @Override
    public double getScale() {
        return projection.getScale();
    }

    @Override
    public MatrixGridRenderContext createPainterRenderContext() {
        // The copy shares this context's painter list and projection, and takes the Graphics
        // current at the time of the call.
        return new MatrixGridRenderContext(contextRenderers, projection, getGraphics());
    }
}

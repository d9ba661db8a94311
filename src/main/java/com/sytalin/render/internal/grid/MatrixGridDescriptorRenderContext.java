/*
 * Render context for painters of item descriptor contexts that takes its scale from a grid
 * projection. The painter list and an optional Graphics go to the RenderContext superclass.
 * createPainterRenderContext copies the context so the copy shares the same painters, projection
 * and current Graphics.
 */
package com.sytalin.render.internal.grid;

import com.sytalin.core.api.grid.QProjection;
import com.sytalin.render.api.grid.ICellPainter;
import com.sytalin.render.api.grid.QItemDescriptorContext;
import com.sytalin.render.internal.spreadsheet.RenderContext;

import java.awt.Graphics;
import java.util.List;

public class MatrixGridDescriptorRenderContext extends RenderContext<QItemDescriptorContext> {

    protected QProjection projection;

    public MatrixGridDescriptorRenderContext(List<? extends ICellPainter<QItemDescriptorContext>> renderers, QProjection projection) {
        // Without a Graphics argument the context starts with a null Graphics.
        this(renderers, projection, null);
    }

    public MatrixGridDescriptorRenderContext(List<? extends ICellPainter<QItemDescriptorContext>> renderers, QProjection projection, Graphics g) {
        super(renderers, g);
        this.projection = projection;
    }

    @Override
    public double getScale() {
        // The scale is read from the projection on each call, so later scale changes on the
        // projection show up here.
        return projection.getScale();
    }

    @Override
    public MatrixGridDescriptorRenderContext createPainterRenderContext() {
        return new MatrixGridDescriptorRenderContext(contextRenderers, projection, getGraphics());
    }
}

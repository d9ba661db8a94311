/*
 * Rendering environment passed to painters and renderers: font render context, scale and graphics,
 * plus the painting and sizing that ICellPainter and ICellRenderer fall back to by default.
 */
package com.sytalin.render.api.grid;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;

public interface QRenderContext<C extends QCellContext>
{
    FontRenderContext getFontRenderContext();

    double            getScale();

    Graphics          getGraphics();

    void paintBackground(Graphics graphics, Rectangle bounds, C context);

    void paintContents(Graphics graphics, Rectangle bounds, C context);

    int getPreferredWidth(C context, int height);

    int getPreferredHeight(C context, int width);

    void reset();

    QRenderContext<C> createPainterRenderContext();
}

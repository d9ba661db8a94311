/*
 * Defines a cell painter whose default background and contents painting delegate to the passed
 * QRenderContext, so implementations override only the part they change.
 */
package com.sytalin.render.api.grid;

import java.awt.Graphics;
import java.awt.Rectangle;

public interface ICellPainter<C extends QCellContext>
{
    default void paintBackground(Graphics graphics, Rectangle bounds, C context, QRenderContext<C> renderContext)
    {
        renderContext.paintBackground(graphics, bounds, context);
    }

    default void paintContents(Graphics graphics, Rectangle bounds, C context, QRenderContext<C> renderContext)
    {
        renderContext.paintContents(graphics, bounds, context);
    }


    ICellPainter<C> copy();
}

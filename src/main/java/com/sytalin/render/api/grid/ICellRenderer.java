/*
 * Extends ICellPainter with preferred width and height, whose defaults delegate to QRenderContext,
 * and adds a tooltip hook that appends to a caller's buffer and adds nothing by default.
 */
package com.sytalin.render.api.grid;

import com.subx.general.core.iapi.privilege.Priv;

import java.awt.Point;
import java.awt.Rectangle;
import java.security.AccessController;

public interface ICellRenderer<C extends QCellContext>
    extends ICellPainter<C>
{
    /**
     * Read once when the interface initializes, from the system property
     * sytalin.render.prefersWrapping inside a privileged block, with true passed as the default.
     */
    boolean cUseWrapping = AccessController.doPrivileged(Priv.getBooleanSystemProperty("sytalin.render.prefersWrapping", true));


    default int getPreferredWidth(C context, int height, QRenderContext<C> renderContext)
    {
        return renderContext.getPreferredWidth(context, height);
    }

    default int getPreferredHeight(C context, int width, QRenderContext<C> renderContext)
    {
        return renderContext.getPreferredHeight(context, width);
    }


    default void getTooltipText(Point location, StringBuilder buffer, C context, Rectangle cellBounds)
    {
    }
}

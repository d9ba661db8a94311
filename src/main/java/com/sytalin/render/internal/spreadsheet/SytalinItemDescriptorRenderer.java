/*
 * Paints item descriptor headers as padded text in the selection- and highlight-dependent
 * foreground color, then passes on to the next renderer. Unlike SytalinHeaderRenderer, it draws no
 * sort, sigma or summarize graphics and ignores category item colors, while sizing and background
 * still come from that class.
 */
package com.sytalin.render.internal.spreadsheet;

import com.sytalin.core.api.QFormat;
import com.sytalin.core.iapi.view.spreadsheet.FormatUtilities;
import com.sytalin.core.iapi.view.spreadsheet.QNodeFormatMutable;
import com.sytalin.render.api.grid.QItemDescriptorContext;
import com.sytalin.render.api.grid.QRenderContext;
import com.sytalin.render.internal.general.TextRenderer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class SytalinItemDescriptorRenderer extends SytalinHeaderRenderer<QItemDescriptorContext>
{
    public void paintContents(Graphics gc, Rectangle rect, QItemDescriptorContext context, QRenderContext<QItemDescriptorContext> nextRenderer)
    {
        QFormat.Single format = context.getFormat();
        String value = context.getStringValue();
        Color color = FormatUtilities.getForegroundColor(context.getFormat(), context.isSelected(), context.isHighlit(), context.isPrinting());

        Rectangle textRect;
        // Rows shorter than the default primary height are inset only horizontally, as in the
        // parent renderer.
        if (rect.height < QNodeFormatMutable.getDefaultPrimaryHeight())
            textRect = new Rectangle(rect.x + 2, rect.y, rect.width - 4, rect.height);
        else
            textRect = new Rectangle(rect.x + 2, rect.y + 2, rect.width - 4, rect.height - 4);

        gc.setColor(color);
        
        TextRenderer.renderText(gc, value, format, textRect, context.getAutomaticAlignment(), context.getWrapStyle());
        // The next renderer receives the unpadded rectangle.
        nextRenderer.paintContents(gc, rect, context);
    }
}

/*
 * Measures and tooltips cells whose string value is HTML, and falls back to the render context for
 * plain values. Anchors are measured as their plain link text, using the cell's font and wrap
 * style. Images use a positive width or height from the HTML handler directly. Otherwise they set
 * the image icon and HTML text on a label and take its preferred size. Other HTML is measured as
 * label text without an icon. The tooltip adds a fixed image or link message only when no other
 * text has been gathered.
 */
package com.sytalin.render.internal.spreadsheet;

import com.sytalin.core.iapi.QInternalModelDocument;
import com.sytalin.render.api.grid.ICellPainter;
import com.sytalin.render.api.grid.ICellRenderer;
import com.sytalin.render.api.grid.QRenderContext;
import com.sytalin.render.api.grid.QTableCellContext;
import com.subx.general.core.api.value.IImageManagerClient;
import com.subx.general.core.iapi.html.HtmlHandler;
import com.subx.general.core.iapi.util.FontUtilities;
import com.subx.render.iapi.SubxPlainTextCell;

import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JLabel;

/**
 * This renderer handles cells that either have anchor tags or image tags in it.
 */
public class HTMLBodyRenderer extends AbstractHtmlCellRenderer implements ICellRenderer<QTableCellContext>
{
	@Override
	public ICellPainter<QTableCellContext> copy()
	{
		// Holds no fields, so a fresh instance is an exact copy.
		return new HTMLBodyRenderer();
	}

	// -----------------------------------------------------------------------
	//	ICellRenderer methods
	// -----------------------------------------------------------------------

    @Override
    public int getPreferredWidth(QTableCellContext cellContext, int height, 
        QRenderContext<QTableCellContext> context)
    {
        String contents = cellContext.getStringValue();
        if (HtmlHandler.isHTML(contents))
        {
            // The label from label() serves only as a measuring tool. Its preferred size is read
            // at the end.
            JLabel label = label();
            if (HtmlHandler.isAnchor(contents))
            {
                HtmlHandler htmlCont = HtmlHandler.getHandler(contents);
                Font font = FontUtilities.getFont(cellContext.getFormat());
                return SubxPlainTextCell.getPreferredWidth(context.getGraphics(), 
                    htmlCont.getText(), font, height, cellContext.getWrapStyle(), true);
            }
            else if (HtmlHandler.isImage(contents))
            {
                QInternalModelDocument modelDocument = 
                    QInternalModelDocument.getModelDocument(
                        cellContext.getMatrix().getModel());
                HtmlHandler htmlCont = HtmlHandler.getHandler(contents);
                if (htmlCont.getWidth() > 0)
                    return htmlCont.getWidth();
                label.setText(htmlCont.getHtmlText());
                // The model document is cast to IImageManagerClient so the handler can resolve the
                // icon.
                label.setIcon(htmlCont.getImageIcon((IImageManagerClient)modelDocument));
            }
            else
            {
                label.setText(contents);
                // Clearing the icon makes the size reflect only the text, even if the label held
                // an icon before.
                label.setIcon(null);
            }
            // Adds 4 pixels, so a label 96 wide gives 100. A positive image width is returned
            // earlier without this padding.
            return label.getPreferredSize().width + 4;
        }
        else
        {
            // Plain values are measured by the context's own default.
            return context.getPreferredWidth(cellContext, height);
        }
    }

    @Override
	public int getPreferredHeight(QTableCellContext cellContext, int width, 
	    QRenderContext<QTableCellContext> context)
	{
        String contents = cellContext.getStringValue();
        if (HtmlHandler.isHTML(contents))
        {
            JLabel label = label();
            if (HtmlHandler.isAnchor(contents))
            {
                HtmlHandler htmlCont = HtmlHandler.getHandler(contents);
                Font font = FontUtilities.getFont(cellContext.getFormat());
                // Measures within width-4 and adds 4 back. For a 100-wide cell whose text is 16
                // high, the text is measured at 96 and 20 is returned.
                return SubxPlainTextCell.getHeight(context.getGraphics(), 
                    htmlCont.getText(), font, width-4, cellContext.getWrapStyle(), true) + 4;
            }
            else if (HtmlHandler.isImage(contents))
            {
                QInternalModelDocument modelDocument = 
                    QInternalModelDocument.getModelDocument(cellContext.getMatrix().getModel());
                HtmlHandler htmlCont = HtmlHandler.getHandler(contents);
                if (htmlCont.getHeight() > 0)
                    return htmlCont.getHeight();
                label.setText(htmlCont.getHtmlText());
                label.setIcon(htmlCont.getImageIcon((IImageManagerClient)modelDocument));
            }
            else
            {
                label.setText(contents);
                label.setIcon(null);
            }
            // Unlike the width, the height has no padding added.
            return label.getPreferredSize().height;
        }
        else
            return context.getPreferredHeight(cellContext, width);
	}
	
    @Override
    public void getTooltipText(Point p, StringBuilder text, QTableCellContext cellContext, Rectangle cellBounds)
    {
        // Runs only when the text is still empty, so a tooltip built earlier is kept unchanged.
        if (isSingleImageOrAnchor(cellContext) && text.length() == 0)
        {
            if (HtmlHandler.isImage(cellContext.getStringValue()))
                text.append(Messages.getString("HTMLBodyRenderer_ImageTooltip"));
            else
                text.append(Messages.getString("HTMLBodyRenderer_LinkTooltip"));
        }
    }

}

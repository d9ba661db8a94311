/*
 * Adds a link icon at the right edge of linked category cells and builds an HTML tooltip that
 * lists the linked matrices as anchors. Width, tooltip and paint each reserve the icon width plus
 * 2 pixels. The tooltip and paint steps shrink the shared rectangle in place before later handlers
 * or the next painter use it.
 */
package com.sytalin.render.internal.spreadsheet;

import com.sytalin.engine.api.QCategory;
import com.sytalin.engine.api.QMatrix;
import com.sytalin.render.api.grid.ICellPainter;
import com.sytalin.render.api.grid.ICellRenderer;
import com.sytalin.render.api.grid.QCategoryContext;
import com.sytalin.render.api.grid.QRenderContext;
import com.sytalin.render.internal.general.Images;
import com.subx.general.core.iapi.NameComparator;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An ICellRenderer for linked categories.
 */
public class CategoryLinkRenderer implements ICellRenderer<QCategoryContext>
{
	private static int cRightPadding = 2; // An empty space in pixels to the right of the icon

	@Override
	public int getPreferredWidth(QCategoryContext cellContext, int height, QRenderContext<QCategoryContext> context)
	{
		int width = 0;
		if (cellContext.isLinked())
		{
			width += Images.LINK_ICON.getWidth(null) + cRightPadding;
		}

		return width + context.getPreferredWidth(cellContext, height);
	}

	@Override
	public int getPreferredHeight(QCategoryContext cellContext, int width, QRenderContext<QCategoryContext> context)
	{
		return context.getPreferredHeight(cellContext, width);
	}

    @Override
	public void getTooltipText(Point p, StringBuilder text, QCategoryContext cellContext, Rectangle cellBounds)
	{
		QCategory category = cellContext.getCategory();

        // The link list is left out when the point is in the cell's top-left 10-by-10 corner, or
        // inside the filter icon box that CategoryRenderer recorded on its last paint.
        boolean inNoteArea = (p.getX() < cellBounds.x + 10) && (p.getY() < cellBounds.y + 10);
        boolean inFilterArea = CategoryRenderer.getFilterHitBox() != null && CategoryRenderer.getFilterHitBox().contains(p);
		if (category.isLinked() && !inNoteArea && !inFilterArea)
		{
			text.append("<strong>");
			text.append(category.getName());
			text.append(Messages.getString("CategoryLinkRenderer_LinkTooltip"));
			text.append("</strong>");
			// The linked matrices are copied into a new list, so sorting by name never reorders
			// the context's collection; lists of one or zero entries are left as they are.
			List<QMatrix> matrices = new ArrayList<>(cellContext.getLinkedMatrices());
			if (matrices.size() > 1)
			{
				Collections.sort(matrices, new NameComparator(true));
			}
			text.append("<ul style=\"list-style-type: none; margin: 0;\">");
			for (QMatrix table : matrices)
			{
				// Each entry links to the matrix UUID as its href and shows the matrix name as its
				// text.
				text.append("<li style=\"margin:2\"><a class=\"unstyled_link\" href=\"");
				text.append(table.getUUID() + "\">" + table.getName() + "</a>");
			}
			text.append("</ul>");
		}

		// The icon width is reserved whenever the category is linked, even when no tooltip text
		// was added.
		if (category.isLinked())
		{
			cellBounds.width -= Images.LINK_ICON.getWidth(null) + cRightPadding;
		}
	}

	@Override
	public void paintBackground(Graphics gc, Rectangle textRect, QCategoryContext cellContext, QRenderContext<QCategoryContext> context)
	{
		context.paintBackground(gc, textRect, cellContext);
	}

	@Override
	public void paintContents(Graphics graphics, Rectangle textRect, QCategoryContext cellContext, QRenderContext<QCategoryContext> context)
	{
		if (cellContext.isLinked())
		{
			int linkX = textRect.x + textRect.width - Images.LINK_ICON.getWidth(null) - cRightPadding;
			// Centers the icon vertically within the row, the same way as the item generator icon.
			int linkY = textRect.y + (textRect.height - Images.LINK_ICON.getHeight(null)) / 2;
			graphics.drawImage(Images.LINK_ICON, linkX, linkY, null);

			textRect.width -= Images.LINK_ICON.getWidth(null) + cRightPadding;
		}
		context.paintContents(graphics, textRect, cellContext);
	}

	@Override
	public ICellPainter<QCategoryContext> copy()
	{
		return new CategoryLinkRenderer();
	}
}

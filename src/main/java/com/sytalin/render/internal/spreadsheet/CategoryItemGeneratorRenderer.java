/*
 * Marks category header cells whose structure advisor is an item generator with an icon at the
 * right edge, then passes the remaining area to the next painter in the render context. Width,
 * tooltip and paint apply the same instanceof test and reserve the same icon width plus padding,
 * so the three must stay in step. getTooltipText adds text only when the point is over the icon,
 * but it always narrows cellBounds when the icon is present, so handlers called afterwards see
 * only the area left of the icon.
 */
package com.sytalin.render.internal.spreadsheet;

import com.sytalin.engine.api.ICategoryStructureAdvisor;
import com.sytalin.engine.api.constraint.ICategoryItemGenerator;
import com.sytalin.engine.api.constraint.QCategorySizeItemGenerator;
import com.sytalin.engine.api.constraint.QCellRangeCategoryItemGenerator;
import com.sytalin.render.api.grid.ICellPainter;
import com.sytalin.render.api.grid.ICellRenderer;
import com.sytalin.render.api.grid.QCategoryContext;
import com.sytalin.render.api.grid.QRenderContext;
import com.sytalin.render.internal.general.Images;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * ICellRenderer for item generator categories.
 */
public class CategoryItemGeneratorRenderer implements ICellRenderer<QCategoryContext>
{
	/** An empty space in pixels to the right of the icon */
	private static int cRightPadding = 2;

	@Override
	public int getPreferredWidth(QCategoryContext cellContext, int height, QRenderContext<QCategoryContext> context)
	{
		int width = 0;
		ICategoryStructureAdvisor categoryStructureAdvisor = cellContext.getCategory().getCategoryStructureAdvisor();
		if (categoryStructureAdvisor != null && categoryStructureAdvisor instanceof ICategoryItemGenerator)
		{
			// The icon's width plus 2 pixels of padding is added to whatever the chained context
			// prefers; a 16-pixel icon would add 18.
			width += Images.GENERATOR_ICON.getWidth(null) + cRightPadding;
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
		ICategoryStructureAdvisor categoryStructureAdvisor = cellContext.getCategory().getCategoryStructureAdvisor();
		if (categoryStructureAdvisor != null && categoryStructureAdvisor instanceof ICategoryItemGenerator)
		{
			int width = Images.GENERATOR_ICON.getWidth(null) + cRightPadding;
			// The hit area covers the rightmost icon-plus-padding pixels over the full cell
			// height; with x=0, width=100 and an 18-pixel reservation, it spans x=82 to 100.
			Rectangle hitRect = new Rectangle(cellBounds.x + cellBounds.width - width, cellBounds.y, width, cellBounds.height);

			if (hitRect.contains(p))
			{
				// Text depends on the generator kind; any other ICategoryItemGenerator adds
				// nothing, although the bounds are still narrowed below.
				if (categoryStructureAdvisor instanceof QCategorySizeItemGenerator)
				{
					text.append(Messages.getString("CategoryItemGeneratorRenderer.ItemCountTip"));
				}
				else if (categoryStructureAdvisor instanceof QCellRangeCategoryItemGenerator)
				{
					QCellRangeCategoryItemGenerator gen = (QCellRangeCategoryItemGenerator) categoryStructureAdvisor;
					text.append(Messages.getString("CategoryItemGeneratorRenderer.CellNamesTip"));

					// A read-only range generator gets an extra read-only note; a writable one
					// ends the sentence with a period.
					if (!gen.isWritable())
					{
						text.append(Messages.getString("CategoryItemGeneratorRenderer.ReadOnlyTip"));
					}
					else
					{
						text.append('.');
					}
				}
			}
			// This changes the caller's rectangle in place.
			cellBounds.width -= width;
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
		ICategoryStructureAdvisor categoryStructureAdvisor = cellContext.getCategory().getCategoryStructureAdvisor();
		if (categoryStructureAdvisor != null && categoryStructureAdvisor instanceof ICategoryItemGenerator)
		{
			int x = textRect.x + textRect.width - Images.GENERATOR_ICON.getWidth(null) - cRightPadding;
			// Centers the icon vertically: a 20-pixel row with a 16-pixel icon puts it 2 pixels
			// below the top.
			int y = textRect.y + (textRect.height - Images.GENERATOR_ICON.getHeight(null)) / 2;
			graphics.drawImage(Images.GENERATOR_ICON, x, y, null);

			// textRect is narrowed in place before delegating, so the chained painter lays its
			// content out left of the icon.
			textRect.width -= Images.GENERATOR_ICON.getWidth(null) + cRightPadding;
		}

		context.paintContents(graphics, textRect, cellContext);
	}

	@Override
	public ICellPainter<QCategoryContext> copy()
	{
		// The renderer keeps no per-instance state, so a copy is just a new instance.
		return new CategoryItemGeneratorRenderer();
	}
}

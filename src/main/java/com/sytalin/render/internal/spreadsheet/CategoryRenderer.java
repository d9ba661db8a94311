/*
 * Draws the base category tile: a background rounded only on its right side, the category name
 * shortened with an ellipsis when it does not fit, and a filter icon at the right edge when the
 * axis can filter the category. The icon's rectangle is stored in a static field that each
 * paintContents call rewrites; getTooltipText here and CategoryLinkRenderer read it, so their hit
 * tests use whichever category cell was painted last. Preferred sizes come from font metrics of
 * the render context's Graphics plus padding, and every method ends by delegating to the chained
 * context.
 */
package com.sytalin.render.internal.spreadsheet;

import com.sytalin.core.api.QFormat;
import com.sytalin.core.iapi.view.spreadsheet.QInternalCategoryAxis;
import com.sytalin.engine.api.QCategory;
import com.sytalin.render.api.grid.ICellPainter;
import com.sytalin.render.api.grid.ICellRenderer;
import com.sytalin.render.api.grid.QCategoryContext;
import com.sytalin.render.api.grid.QRenderContext;
import com.sytalin.render.internal.general.Images;
import com.subx.general.core.api.geom.HalfRoundedRect;
import com.subx.general.core.api.paint.SubxPaint;
import com.subx.general.core.iapi.util.ColorUtilities;
import com.subx.general.core.iapi.util.FontUtilities;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;

/**
 * An ICellRenderer for category cells
 */
public class CategoryRenderer implements ICellRenderer<QCategoryContext>
{
	/** The icon shown on hovered filterable categories*/
	private static final Image HOVERED_FILTER_ICON = Images.instance().getImage("Category_Filter_12x12_LightBlue.png");

	/** The icon shown on filtered categories */
	private static final Image FILTER_ICON = Images.instance().getImage("Category_Filter_12x12_gray.png");


	/** Filter hit-box */
	private static transient Rectangle filterHitBox = null;
    protected static int cRightPadding = 4;
	protected static int cHeightPadding = 1;
	protected static int cLeftPadding = 0;

    protected static final int FILTER_RIGHT_PADDING = 2;

    public static Rectangle getFilterHitBox()
	{
		return filterHitBox;
	}

	@Override
	public int getPreferredWidth(QCategoryContext cellContext, int height, QRenderContext<QCategoryContext> context)
	{
		QFormat.Single format = cellContext.getFormat();
		FontMetrics metrics = context.getGraphics().getFontMetrics(FontUtilities.getFont(format));
		int stringWidth = metrics.stringWidth(cellContext.getStringValue());
		// Short names are sized as if 35 pixels wide: a 20-pixel name counts as 35, giving 35 + 0
		// + 4 = 39 before any filter icon.
		if (stringWidth < CategoryRenderConstants.MIN_TEXT_WIDTH)
		{
			stringWidth = CategoryRenderConstants.MIN_TEXT_WIDTH;
		}


		int width = stringWidth + (cLeftPadding + cRightPadding);

		QInternalCategoryAxis axis = (QInternalCategoryAxis)cellContext.getAxis();
        // Width reserves the filter icon only when a filter is set, although paintContents also
        // shows the hover icon on filterable categories that have no filter.
        if (axis != null && axis.canFilterCategory(cellContext.getCategory())
                && axis.hasFilter(cellContext.getCategory()))
		{
            width += FILTER_ICON.getWidth(null) + FILTER_RIGHT_PADDING;
		}

		return width + context.getPreferredWidth(cellContext, height);
	}

	@Override
	public int getPreferredHeight(QCategoryContext cellContext, int width, QRenderContext<QCategoryContext> context)
	{
		QFormat.Single format = cellContext.getFormat();
		FontMetrics metrics = context.getGraphics().getFontMetrics(FontUtilities.getFont(format));

		// Font height minus leading, plus 1 pixel above and below: height 16 with leading 2 gives
		// 16; the chained context can only raise this value.
		int height = (metrics.getHeight() - metrics.getLeading() + 2 * cHeightPadding);
		return Math.max(height, context.getPreferredHeight(cellContext, width));
	}

    @Override
	public void getTooltipText(Point p, StringBuilder text, QCategoryContext cellContext, Rectangle cellBounds)
	{
		if (cellContext.getAxis() != null)
		{
			QInternalCategoryAxis axis = (QInternalCategoryAxis) cellContext.getAxis();

			// Over the filter icon, any tooltip text built earlier is discarded and replaced by
			// the filter description or the generic filter hint, and the method returns early.
			if (filterHitBox != null && filterHitBox.contains(p) && axis.canFilterCategory(cellContext.getCategory()))
			{
				text.setLength(0);
				if (axis.hasFilter(cellContext.getCategory()))
				{
					text.append(axis.getFilterDescription(cellContext.getCategory()));
				}
				else
				{
					text.append(Messages.getString("CategoryRenderer_CategoryFilterTooltip"));
				}

				return;
			}
		}

		QCategory category = cellContext.getCategory();

		// The full name is offered only for unlinked categories whose names are longer than 20
		// characters, and only when the point does not lie beyond the cell's right edge.
		if (!cellContext.isLinked() && p.x <= cellBounds.getMaxX() && category.getName().length() > 20)
		{
			text.append(category.getName());
		}
	}

	@Override
	public void paintBackground(Graphics gc, Rectangle textRect, QCategoryContext cellContext, QRenderContext<QCategoryContext> context)
	{
		// Draw background
		Graphics2D graphics = (Graphics2D) gc;
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		QFormat.Single format = cellContext.getFormat();
		boolean selected = cellContext.isSelected();
		// Selected tiles use a paint derived from the format's background rather than the
		// background itself.
		SubxPaint background = selected ? ColorUtilities.selectedPaint(format.getBackgroundColor()) : format.getBackgroundColor();

		// The shape is one pixel wider than textRect and rounded with TILE_ARC on the right side
		// only.
		Shape shape = new HalfRoundedRect(textRect.x, textRect.y, textRect.width + 1, textRect.height, CategoryRenderConstants.TILE_ARC, HalfRoundedRect.Side.RIGHT);

		background.fill(graphics, shape);
		context.paintBackground(gc, textRect, cellContext);
	}

	@Override
	public void paintContents(Graphics graphics, Rectangle textRect, QCategoryContext cellContext, QRenderContext<QCategoryContext> context)
	{
		QFormat.Single format = cellContext.getFormat();
		Font font = FontUtilities.getFont(format);
		graphics.setFont(font);
		FontUtilities.setupAntialiasing(graphics, font);
		graphics.setColor(format.getForegroundColor());

		// Draw the label
		FontMetrics fm = graphics.getFontMetrics();
		String name = cellContext.getStringValue();
		int textX = textRect.x;
		// Centers the baseline: a 20-pixel row with font height 14 and ascent 11 gives textY = y +
		// 3 + 11.
		int textY = textRect.y + ((textRect.height - fm.getHeight()) / 2) + fm.getAscent();

		// Draw the filter icon
		QInternalCategoryAxis axis = (QInternalCategoryAxis) cellContext.getAxis();
		// Cleared on every paint, so a cell without an icon does not keep a hit box left by an
		// earlier cell.
		filterHitBox = null;
		if (axis != null && axis.canFilterCategory(cellContext.getCategory()))
		{
			Image filterIcon = null;
			// Hover shows the highlighted icon even without a filter. Otherwise the icon appears
			// only when a filter is set.
			if (cellContext.isHovered())
			{
				filterIcon = HOVERED_FILTER_ICON;
			}
			else if (axis.hasFilter(cellContext.getCategory()))
			{
				filterIcon = FILTER_ICON;
			}

			if (filterIcon != null)
			{
                int filterX = textRect.x + textRect.width - filterIcon.getWidth(null) - FILTER_RIGHT_PADDING;
                int filterY = textRect.y + ((textRect.height - filterIcon.getHeight(null)) / 2);

				graphics.drawImage(filterIcon, filterX, filterY, null);

                // The text area is narrowed by the icon and its padding, and the box is recorded
                // for tooltip hit tests.
                textRect.width -= filterIcon.getWidth(null) + FILTER_RIGHT_PADDING;
				filterHitBox = new Rectangle(filterX, filterY, filterIcon.getWidth(null), filterIcon.getHeight(null));
			}
		}

		int availWidth = textRect.width;

		// Left padding is subtracted only when no filter icon was drawn; with cLeftPadding at 0
		// this currently changes nothing.
		if (filterHitBox == null)
		{
			 availWidth -= cLeftPadding;
		}

		// Make sure the text shows properly if the tile width permits
		int textWidth = fm.stringWidth(name);
		if (availWidth < textWidth)
		{
			// Truncation starts from at most 100 characters, or the length minus 2, and drops one
			// character at a time until prefix plus "..." fits, never going below one; a
			// two-character name starts at 0 and still keeps one character.
			int end = Math.min(100, name.length() - 2);

			while (end > 1 && fm.stringWidth(name.substring(0, end) + "...") > availWidth)
			{
				// we don't go below one char
				end --;
			}

			name = name.substring(0, Math.max(1, end)) + "...";
		}

		// Text starts at textRect.x with no left inset.
		graphics.drawString(name, textX, textY);

		// The chained context receives textRect already narrowed by any filter icon.
		context.paintContents(graphics, textRect, cellContext);
	}

	@Override
	public ICellPainter<QCategoryContext> copy()
	{
		return new CategoryRenderer();
	}
}

/*
 * Adds a timeline icon to category header cells whose category has a time configuration, and
 * delegates everything else to the render context. The width, tooltip and paint methods each make
 * the same time-configuration check. On a hit, they reserve the icon width plus a two-pixel gap at
 * the right edge. getPreferredWidth adds that space to the size. paintContents draws the icon
 * there and then narrows the caller's rectangle before the default contents paint. getTooltipText
 * narrows the caller's tooltip bounds so that the icon area is left out.
 */
package com.sytalin.render.internal;

import com.sytalin.engine.iapi.QInternalCategory;
import com.sytalin.engine.iapi.time.TimeCategoryConfiguration;
import com.sytalin.render.api.grid.ICellRenderer;
import com.sytalin.render.api.grid.QCategoryContext;
import com.sytalin.render.api.grid.QRenderContext;
import com.sytalin.render.internal.general.Images;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.text.MessageFormat;

/**
 * Cell renderer for time category column cells.
 */
public class TimeCategoryRenderer implements ICellRenderer<QCategoryContext>
{

    /**
     * the number of pixels to leave between the timeline icon and the right edge of the cell
     */
    private static final int sIconOffset = 2;

    public TimeCategoryRenderer()
    {
    }

    /**
     * @see com.sytalin.render.api.grid.ICellRenderer#getPreferredHeight
     */
    @Override
    public int getPreferredHeight(QCategoryContext cellContext, int width, QRenderContext<QCategoryContext> context)
    {
        // Height is unaffected by the icon, so the context's own measurement is returned
        // unchanged.
        return context.getPreferredHeight(cellContext, width);
    }

    /**
     * @see com.sytalin.render.api.grid.ICellRenderer#getPreferredWidth
     */
    @Override
    public int getPreferredWidth(QCategoryContext cellContext, int height, QRenderContext<QCategoryContext> context)
    {
        // Only categories with a time configuration get the icon, so only they need the extra
        // width.
        boolean isTime = TimeCategoryConfiguration.getTimeConfiguration(cellContext.getCategory()) != null;
        // For example, a 16-pixel-wide icon adds 18 pixels (16 + sIconOffset) to whatever width
        // the context reports.
        return context.getPreferredWidth(cellContext, height) + (isTime ? Images.TIMELINE_ICON.getWidth(null) + sIconOffset : 0);
    }

    /**
     * @see com.sytalin.render.api.grid.ICellRenderer#getTooltipText
     */
    @Override
    public void getTooltipText(Point p, final StringBuilder text, final QCategoryContext cellContext, Rectangle cellBounds)
    {
        // The cast assumes the category behind every cell context handled here is a
        // QInternalCategory, since the parent, child and link queries below need it.
        QInternalCategory cat = (QInternalCategory) cellContext.getCategory();

        if (TimeCategoryConfiguration.getTimeConfiguration(cat) != null)
        {
            text.append("<strong>");
            text.append(Messages.getString("TimeCategoryRenderer_TimelineTooltip")); //$NON-NLS-1$
            // A colon follows the bold label only when at least one related-category line will
            // come after it.
            if (cat.getParentCategory() != null || cat.getChildCategory() != null)
            {
                text.append(":");
            }
            text.append("</strong> ");
            text.append("<br>");
            if (cat.getParentCategory() != null)
            {
                // The parent category's text, wrapped in var tags, is substituted into the
                // localized message. When a child also exists, a comma and line break separate the
                // two entries.
                text.append(MessageFormat.format(Messages.getString("TimeCategoryRenderer_ChildTooltip"), "<var>" + cat.getParentCategory() + "</var>"));
                if (cat.getChildCategory() != null)
                {
                    text.append(", <br>");
                }
            }
            if (cat.getChildCategory() != null)
            {
                text.append(MessageFormat.format(Messages.getString("TimeCategoryRenderer_ParentTooltip"), "<var>" + cat.getChildCategory() + "</var>"));
            }
            // This closes the related-category block with a break, but only if that block was
            // written.
            if (cat.getParentCategory() != null || cat.getChildCategory() != null)
            {
                text.append("<br>");
            }

            // Linked categories get one more blank line appended after the block.
            if (cat.isLinked())
            {
                text.append("<br>");
            }

            // make sure we don't show the time icon tooltip
            cellBounds.width -= Images.TIMELINE_ICON.getWidth(null) + sIconOffset;
        }
    }

    @Override
    public TimeCategoryRenderer copy()
    {
        // The renderer holds no per-instance state, so a copy is simply a fresh instance.
        return new TimeCategoryRenderer();
    }

	@Override
	public void paintBackground(Graphics graphics, Rectangle rect, QCategoryContext cellContext,
			QRenderContext<QCategoryContext> context)
	{
        // Backgrounds are identical for time and non-time categories, so painting is fully
        // delegated.
        context.paintBackground(graphics, rect, cellContext);		
	}

	@Override
	public void paintContents(Graphics graphics, Rectangle rect, QCategoryContext cellContext, QRenderContext<QCategoryContext> context)
	{
		QInternalCategory cat = (QInternalCategory) cellContext.getCategory();
		
        if (TimeCategoryConfiguration.getTimeConfiguration(cat) != null)
        {
            // This is the x position for the icon, so that its right side sits sIconOffset pixels
            // inside the cell's right edge.
            int width = rect.x + rect.width - Images.TIMELINE_ICON.getWidth(null) - sIconOffset;
            // This centres the icon vertically and rounds the leftover space up. For example, with
            // rect.y 0, height 21 and an icon 16 high: ceil(5 / 2.0) = 3, so the icon is drawn at
            // y = 3.
            int vCenter = (rect.y + (int) Math.ceil((rect.height - Images.TIMELINE_ICON.getHeight(null)) / 2.0));

            graphics.drawImage(Images.TIMELINE_ICON, width, vCenter, null);
            // make sure images doesn't overlap text
            rect.width -= Images.TIMELINE_ICON.getWidth(null) + sIconOffset;
        }

        // Runs after the rect was narrowed, so the default contents stay left of the icon; this
        // also changes the caller's Rectangle object.
        context.paintContents(graphics, rect, cellContext);
	}

}

/*
 * Paints and sizes header cells for axis nodes: the state-dependent background, the header text, a
 * sort/filter icon at the bottom right, a sigma icon on summary items, and a chevron summarize
 * button. getPreferredWidth reserves the same space that paintContents takes for these icons and
 * the button, so the two must change together. paintContents takes the button position from the
 * incoming rectangle before shrinking that rectangle, and the next renderer receives the shrunk
 * rectangle. While printing, icons and the button are neither drawn nor sized. RNodeRenderer fixes
 * the context type to QNodeContext.
 */
package com.sytalin.render.internal.spreadsheet;

import com.sytalin.core.api.QFormat;
import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.api.grid.QProjectionRowColumnAxis;
import com.sytalin.core.iapi.view.spreadsheet.FormatUtilities;
import com.sytalin.core.iapi.view.spreadsheet.QInternalAxisNode;
import com.sytalin.core.iapi.view.spreadsheet.QNodeFormatMutable;
import com.sytalin.engine.iapi.QInternalCategory;
import com.sytalin.engine.iapi.QInternalNode;
import com.sytalin.render.api.grid.ICellPainter;
import com.sytalin.render.api.grid.ICellRenderer;
import com.sytalin.render.api.grid.QNodeContext;
import com.sytalin.render.api.grid.QRenderContext;
import com.sytalin.render.iapi.spreadsheet.SortFilterUtilities;
import com.sytalin.render.internal.general.Images;
import com.sytalin.render.internal.general.TextRenderer;
import com.subx.general.core.api.numberformat.INumberFormat;
import com.subx.general.core.iapi.util.FontUtilities;
import com.subx.render.iapi.SubxPlainTextCell;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

public class SytalinHeaderRenderer<C extends QNodeContext> implements ICellRenderer<C>
{
    /**
     * The button is square, with its side taken from the right-chevron image width.
     */
    private static final int SUMMARIZE_BUTTON_SIZE = Images.CHEVRON_RIGHT.getWidth(null);
    private static final int SUMMARIZE_BUTTON_PADDING = 3;

    /**
     * On a horizontal axis the button sits at the left padding, otherwise at the right; rows too
     * short for button plus both paddings center it vertically, so a 14-pixel row with a 10-pixel
     * button gets yoffset 2.
     */
    public static Rectangle getSummarizeButtonBounds(Rectangle visibleNodeBounds, boolean horizontal)
    {
        int xoffset = horizontal ? SUMMARIZE_BUTTON_PADDING : (visibleNodeBounds.width - SUMMARIZE_BUTTON_SIZE - SUMMARIZE_BUTTON_PADDING);
        int yoffset = (visibleNodeBounds.height < SUMMARIZE_BUTTON_SIZE + 2 * SUMMARIZE_BUTTON_PADDING) ? (visibleNodeBounds.height - SUMMARIZE_BUTTON_SIZE) / 2 : SUMMARIZE_BUTTON_PADDING;
        return new Rectangle(visibleNodeBounds.x + xoffset, visibleNodeBounds.y + yoffset, SUMMARIZE_BUTTON_SIZE, SUMMARIZE_BUTTON_SIZE);
    }

    
    /**
     * Starts from the default empty width and only measures when both a graphics context and an
     * axis node exist.
     */
    public int getPreferredWidth(C context, int initialHeight, QRenderContext<C> nextRenderer)
    {
        Graphics graphics = nextRenderer.getGraphics();
        // For a category node create the necessary padding around the text that is rendered 
        int preferredWidth = SpreadsheetGridRenderer.sPreferredEmptyWidth;
        QInternalAxisNode<?> node = (QInternalAxisNode<?>) context.getAxisNode();
        if (graphics != null && node != null)
        {
            QFormat.Single format = context.getFormat();
            QInternalNode internalNode = (QInternalNode) node.getNode();
            int padding = 2;
            
            // When cUseWrapping is set, the width comes from wrapped measurement at the given
            // height; otherwise from the single-line string width.
            if (cUseWrapping)
            {
                preferredWidth = SubxPlainTextCell.getPreferredWidth(graphics, context.getStringValue(), FontUtilities.getFont(format), initialHeight, context.getWrapStyle());
            }
            else
            {
                FontMetrics metrics1 = SubxPlainTextCell.getFontMetrics(graphics, FontUtilities.getFont(context.getFormat()), true);
                FontMetrics metrics2 = SubxPlainTextCell.getFontMetrics(graphics, FontUtilities.getFont(context.getFormat()), false);
                // The text is measured with both metrics variants and the wider result is kept.
                preferredWidth = Math.max(metrics1.stringWidth(context.getStringValue()), metrics2.stringWidth(context.getStringValue()));
            }
            preferredWidth += 2 * padding;      // pad the left and right sides

            // Icon and button space is reserved only on screen, matching paintContents, which
            // skips them when printing.
            if (!context.isPrinting())
            {
                int nodeRightPadding = 0;
                
                // Add in sort filter icon width
                Image sortFilterIcon = SortFilterUtilities.getSortFilterIcon(node);
                if (sortFilterIcon != null)
                    nodeRightPadding = sortFilterIcon.getWidth(null);

                // Reserve space for sigma icon which shows up on summary items
                if (internalNode.isSummaryItem()) 
                {                    
                    // The maximum is taken rather than the sum because paintContents shrinks the
                    // text by only the larger icon; the sort icon sits bottom-right and the sigma
                    // top-right.
                    nodeRightPadding = Math.max(Images.SIGMA_MINI_ICON.getWidth(null) + padding, nodeRightPadding);
                }
                 
                preferredWidth += nodeRightPadding;

                // The button takes fixed space only when the node is summarized, which is also the
                // only case where paintContents shrinks the rectangle.
                if (node.canSetSummarized() && node.isSummarized())
                {
                    preferredWidth = preferredWidth + SUMMARIZE_BUTTON_SIZE + SUMMARIZE_BUTTON_PADDING;
                }
            }
        }
        
        return preferredWidth;
    }

    
    /**
     * Height is the wrapped text height at initialWidth - 4, plus 4 for vertical padding, or the
     * default when there is no node.
     */
    public int getPreferredHeight(C context, int initialWidth, QRenderContext<C> nextRenderer)
    {
        int preferredHeight = SpreadsheetGridRenderer.sPreferredEmptyHeight;
        
        QAxisNode<?> node = context.getAxisNode();
        if (node != null)
        {
            QFormat.Single format = context.getFormat();
            Graphics graphics = nextRenderer.getGraphics();
            
            preferredHeight = SubxPlainTextCell.getHeight(graphics, context.getStringValue(), FontUtilities.getFont(format), initialWidth - 4, context.getWrapStyle()) + 4;
        }
        
        return preferredHeight;
    }

    /**
     * A focused cell uses its format's own background regardless of selection; otherwise the color
     * depends on the selected, highlit and printing state.
     */
    public void paintBackground(Graphics gc, Rectangle rect, C context, QRenderContext<C> nextRenderer)
    {
        if (context.isFocused()) 
            context.getFormat().getBackgroundColor().fill ((Graphics2D)gc, rect);
        else
        {
            FormatUtilities.getBackgroundColor (context.getFormat(), context.isSelected(), context.isHighlit(), context.isPrinting()).fill ((Graphics2D)gc, rect);
        }

        nextRenderer.paintBackground(gc, rect, context);
    }

    
    public void paintContents(Graphics gc, Rectangle rect, C context, QRenderContext<C> nextRenderer)
    {
        QFormat.Single format = context.getFormat();
        String value = context.getStringValue();
        Color color = null;
        QInternalAxisNode<?> node = (QInternalAxisNode<?>) context.getAxisNode(); 
        boolean canSummarize = !context.isPrinting() && node != null && node.canSetSummarized();
        // Only QProjectionRowColumnAxis can be horizontal; a null node or any other axis is
        // treated as vertical.
        boolean isHorizontal = node != null && node.getAxis() instanceof QProjectionRowColumnAxis ? ((QProjectionRowColumnAxis) node.getAxis()).isHorizontal() : false;
        // The button position is taken before rect is shrunk below, so the chevron lands in the
        // slot that the shrink frees.
        Point summarizeButtonPosition = getSummarizeButtonBounds(rect, isHorizontal).getLocation();
        // Leave space for the summarize button
        if (canSummarize && node.isSummarized())
        {
            // A horizontal button sits on the left, so the origin moves right; a vertical one sits
            // on the right, so only the width shrinks. The caller's rect object is modified.
            if (isHorizontal)
                rect.x += SUMMARIZE_BUTTON_PADDING + SUMMARIZE_BUTTON_SIZE;
            rect.width -= SUMMARIZE_BUTTON_PADDING + SUMMARIZE_BUTTON_SIZE;
        }

        Rectangle textRect;
        // Short rows get horizontal padding only, the same rule the boolean renderer uses.
        if (rect.height < QNodeFormatMutable.getDefaultPrimaryHeight())
            textRect = new Rectangle(rect.x + 2, rect.y, rect.width - 4, rect.height);
        else
            textRect = new Rectangle(rect.x + 2, rect.y + 2, rect.width - 4, rect.height - 4);

        // When category item formats are enabled, a numeric target node may take its text color
        // from the category's number format.
        if (QInternalCategory.cUseCategoryItemFormats)
        {
            QInternalNode internalNode = (QInternalNode)context.getTargetNode();
            if (internalNode != null)
            {
                Double numberValue = internalNode.getValue();
                if (numberValue != null)
                {
                    INumberFormat itemNumberFormat = internalNode.getCategory().getItemNumberFormat();
                    if (itemNumberFormat != null)
                        color = itemNumberFormat.getTextColor(numberValue);
                }
            }
        }
        
        // Falls back to the state-dependent foreground color when no item format supplied one.
        if (color == null)
            color = FormatUtilities.getForegroundColor(context.getFormat(), context.isSelected(), context.isHighlit(), context.isPrinting());

        int iconSmallSize = 0;
        
        if (!context.isPrinting() && node != null)
        {
            Image sortFilterIcon = SortFilterUtilities.getSortFilterIcon(node);

            if (sortFilterIcon != null)
            {
                // The sort/filter icon is anchored to the bottom-right corner and shifted up and
                // left by 1 pixel.
                int yPaintLocation = rect.y + rect.height - (sortFilterIcon.getHeight(null));
                int xPaintLocation = rect.x + rect.width - (sortFilterIcon.getWidth(null));
                gc.drawImage(sortFilterIcon, xPaintLocation - 1, yPaintLocation - 1, null);
                iconSmallSize = sortFilterIcon.getWidth(null);
            }

            // Paint sigma icon on any summary item
            QInternalNode internalNode = (QInternalNode)node.getNode();
            if (internalNode.isSummaryItem())
            {                    
                int xPaintLocation = rect.x + rect.width - (Images.SIGMA_MINI_ICON.getWidth(null)) - 2;
                int yPaintLocation = rect.y + 2;
                    
                gc.drawImage(Images.SIGMA_MINI_ICON, xPaintLocation, yPaintLocation, null);
                // Text space is reduced only by the larger of the two icons, as in
                // getPreferredWidth.
                iconSmallSize = Math.max(iconSmallSize, Images.SIGMA_MINI_ICON.getWidth(null) + 2);
            }    
        }
        
        gc.setColor(color);
        
        // Make space for extra icon
        Rectangle r = (Rectangle)textRect.clone();
        r.width -= iconSmallSize;
        
        TextRenderer.renderText(gc, value, format, r, context.getAutomaticAlignment(), context.getWrapStyle());
        // The next renderer gets rect, possibly narrowed for the button but not for the small
        // icons.
        nextRenderer.paintContents(gc, rect, context);
        // A summarized node always shows a right or down chevron; an unsummarized one shows left
        // or up only while hovered.
        if (canSummarize)
        {
            if (node.isSummarized())
            {
                Image chevron = isHorizontal ? Images.CHEVRON_RIGHT : Images.CHEVRON_DOWN;
                gc.drawImage(chevron, summarizeButtonPosition.x, summarizeButtonPosition.y, null);
            }
            else
            {
                if (context.isHovered())
                {
                    Image chevron = isHorizontal ? Images.CHEVRON_LEFT : Images.CHEVRON_UP;
                    gc.drawImage(chevron, summarizeButtonPosition.x, summarizeButtonPosition.y, null);
                }
            }
        }
    }

    /**
     * Returns the same instance because the renderer holds no instance state.
     */
    public ICellPainter<C> copy()
    {
        return this;
    }
    
    /**
     * Concrete header renderer for plain node contexts.
     */
    public static class RNodeRenderer extends SytalinHeaderRenderer<QNodeContext>
    {
    }    
}

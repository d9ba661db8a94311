/*
 * Paints spreadsheet cells that carry a boolean input constraint, either as a checkbox icon or as
 * the constraint's true/false text, and reports their preferred size. paintContents looks up the
 * constraint from the cell context and chooses the checkbox or text path by display type. It falls
 * back to the next renderer in the chain when there is no constraint, or when the value fails
 * validation and the cell is not both hovered and editable. In text mode, hovering an editable
 * cell adds a toggle checkbox at the right edge and narrows the text area to make room. The sizing
 * methods apply the same constraint and validation test, and the icons and their sizes are static
 * and shared by every instance.
 */
package com.sytalin.render.internal.spreadsheet;

import com.sytalin.core.api.QFormat;
import com.sytalin.core.iapi.view.spreadsheet.QNodeFormatMutable;
import com.sytalin.engine.api.QCell;
import com.sytalin.engine.api.QMatrix;
import com.sytalin.engine.api.QValue;
import com.sytalin.engine.api.constraint.QBooleanConstraint;
import com.sytalin.engine.api.constraint.QBooleanConstraint.DisplayType;
import com.sytalin.engine.api.constraint.QInputCellConstraintList;
import com.sytalin.render.api.grid.ICellPainter;
import com.sytalin.render.api.grid.ICellRenderer;
import com.sytalin.render.api.grid.QRenderContext;
import com.sytalin.render.api.grid.QTableCellContext;
import com.sytalin.render.iapi.spreadsheet.CellRendererUtilities;
import com.sytalin.render.internal.general.Images;
import com.sytalin.render.internal.general.TextRenderer;
import com.subx.general.core.api.region.XCoordinate;
import com.subx.general.core.api.value.Alignment;
import com.subx.general.core.api.value.Alignment.HorizontalAlignment;
import com.subx.general.core.iapi.util.FontUtilities;
import com.subx.render.api.WrapStyle;
import com.subx.render.iapi.SubxPlainTextCell;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.Icon;

public class SytalinBooleanRenderer implements ICellRenderer<QTableCellContext>
{
    /**
     * The unselected and selected boxes are used when a box is shown; the check-only mark is drawn
     * without a box when the box is neither always shown nor offered for editing.
     */
    protected static final Icon checkboxIcon = Images.instance().getIcon("checkbox_unselected.png"); 
    protected static final Icon checkedIcon = Images.instance().getIcon("checkbox_selected.png"); 
    protected static final Icon checkIcon = Images.instance().getIcon("check_only.png"); 
    /**
     * Layout reserves the larger of the two box icons so a cell does not shift when toggled; the
     * check-only icon is not part of this size.
     */
    protected static int iconWidth = Math.max(checkboxIcon.getIconWidth(), checkedIcon.getIconWidth());
    protected static int iconHeight = Math.max(checkboxIcon.getIconHeight(), checkedIcon.getIconHeight());

    /**
     * Returns true for every display type except CHECKBOX.
     */
    protected boolean shouldRenderCellIndicatorFlag(DisplayType displayType)
    {
        return displayType != DisplayType.CHECKBOX;
    }
    
    /**
     * Returns the first QBooleanConstraint in the context's constraint list, or null when there is
     * no list or no such constraint; paint and sizing treat null as an ordinary cell and delegate.
     */
    protected QBooleanConstraint getBooleanConstraint(QTableCellContext context)
    {
        QInputCellConstraintList constraints = context.getValueConstraints();
        if (constraints != null)
        {
            return QInputCellConstraintList.Util.getConstraint(constraints, QBooleanConstraint.class);
        }
        
        return null;
    }

    
    /**
     * Performs the same lookup as getBooleanConstraint, but reads the constraints from a matrix
     * location instead of a render context.
     */
    protected boolean hasBooleanConstraint(QMatrix matrix, XCoordinate location)
    {
        QInputCellConstraintList constraints = matrix.getCellValueConstraint(location);
        return constraints != null && QInputCellConstraintList.Util.getConstraint(constraints, QBooleanConstraint.class) != null;
    }
    
    /**
     * Gives subclasses one place to change how a value maps to true or false; the display text and
     * both icon painters read the value through it.
     */
    protected boolean getBooleanValue(QValue value)
    {
         return value.getBooleanValue();
    }

    
    /**
     * An empty value yields null, so paintText draws nothing and getPreferredWidth keeps its
     * default width; otherwise the constraint supplies the true or false text.
     */
    protected String getDisplayValue(QBooleanConstraint constraint, QValue value)
    {
        if (value.isEmpty())
            return null;
        
        boolean b = getBooleanValue(value);
        
        return b ? constraint.getTrueText() : constraint.getFalseText();
    }

    public void paintContents(Graphics gc, Rectangle rect, QTableCellContext context, QRenderContext<QTableCellContext> nextRenderer)
    {
        QBooleanConstraint constraint = getBooleanConstraint(context);
        
        if (constraint != null)
        {
            if (constraint.getDisplayType() == DisplayType.CHECKBOX)
            {
                // A false result means the value is invalid and the cell is not editable under the
                // pointer, so control falls through to the next renderer at the end.
                if (paintCheckBox(gc, rect, context, constraint))
                    return;
            }
            else
            {
                
                // Not a checkbox: render the true or false text when the value is valid
                // or when the cell is hovered and editable

                if (constraint.validate(context.getValue()) == null || ((context.isHovered() && context.getCell().canSetValue())))
                {
                    // Render the indicator first 
                    QFormat.Single newFormat = CellRendererUtilities.renderCellIndicator(gc, rect, context, nextRenderer);
                    
                    // Show the toggle while hovered
                    if (context.isHovered())
                    {
                        // Paint the toggle checkbox and leave room for it
                        if (paintToggle(gc, rect, context, constraint))
                            rect.width -= (iconWidth + 2);
                        
                        paintText(gc, rect, context, newFormat, constraint);
                    }
                    else
                        paintText(gc, rect, context, newFormat, constraint);
                    // Returning here keeps the next renderer from painting the raw cell value over
                    // the true/false text.
                    return;
                }
            }
        }

        // Reached when there is no boolean constraint or when the chosen path declined to paint.
        nextRenderer.paintContents(gc, rect, context);
    }

    
    protected void paintText(Graphics gc, Rectangle rect, QTableCellContext context, QFormat.Single format, QBooleanConstraint constraint)
    {
        DisplayType displayType = constraint.getDisplayType();
        
        QValue cellValue = context.getValue();
        String text = getDisplayValue(constraint, cellValue);
        if (text != null)
        {
            int padding = 2; 
    
            // Short rows get no vertical padding
            Rectangle r;
            // Rows shorter than the default primary height keep their full height and are inset
            // only horizontally, so text is not clipped vertically.
            if (rect.height < QNodeFormatMutable.getDefaultPrimaryHeight())
                r = new Rectangle(rect.x + padding, rect.y, rect.width - 2 * padding, rect.height);
            else
                r = new Rectangle(rect.x + padding, rect.y + padding, rect.width - 2 * padding, rect.height - 2 * padding);
            
            gc.setColor(format.getForegroundColor());
            // ONE_ZERO values are centered and all other text display types are left aligned.
            Alignment.HorizontalAlignment alignment = displayType == DisplayType.ONE_ZERO ? HorizontalAlignment.Center : HorizontalAlignment.Left;
            TextRenderer.renderText(gc, text, format, r, alignment, WrapStyle.ONLY_AT_BREAKS);
        }
    }
    
    
    /**
     * Returns true whenever the validity or hover-edit test passes, even if no icon is drawn (an
     * unchecked value with the box hidden), so the cell stays blank instead of deferring.
     */
    protected boolean paintCheckBox(Graphics gc, Rectangle rect, QTableCellContext context, QBooleanConstraint constraint)
    {
        boolean paint = false;
        QCell cell = context.getCell();
        boolean hovered = context.isHovered();
        
        if (constraint.validate(context.getValue()) == null || ((hovered && cell.canSetValue())))
        {
            boolean isChecked = getBooleanValue(cell.getValue());
            
            // Ensure that the checkbox is always centered reasonably
            int xOffset = Math.max(0, (rect.width - iconWidth) / 2);
            // Both offsets are clamped at 0, so in a cell smaller than the icon the icon sits at
            // the top-left; for example, width 10 and iconWidth 16 give -3, which becomes 0.
            int yOffset = Math.max(0, (rect.height - iconHeight) / 2);
            
            int x = rect.x + xOffset;
            int y = rect.y + yOffset;
            
            // Shows a box (checked or not) when the constraint always shows it or the cell is
            // hovered and editable; otherwise only a true value gets the check mark, and false
            // draws nothing.
            Icon icon = constraint.isAlwaysShowBox() || (hovered && cell.canSetValue()) ? 
                    (isChecked ? checkedIcon : checkboxIcon) : 
                    (isChecked ? checkIcon : null);
            
            if (icon != null)
                icon.paintIcon(null, gc, x, y); 
            
            paint = true;
        }
        
        return paint;
    }
    
    
    /**
     * Draws only while the cell is hovered and editable, and returns whether it drew so
     * paintContents knows to narrow the text area.
     */
    protected boolean paintToggle(Graphics gc, Rectangle rect, QTableCellContext context, QBooleanConstraint constraint)
    {
        boolean paint = false;
        QCell cell = context.getCell();
        boolean hovered = context.isHovered();
        
        if (hovered && cell.canSetValue())
        {
            boolean isChecked = getBooleanValue(cell.getValue());
            
            // Place the toggle at the right edge, vertically centered
            int xOffset = Math.max(0, rect.width - iconWidth - 2);
            int yOffset = Math.max(0, (rect.height - iconHeight) / 2);
            
            // For example, with width 100 and iconWidth 16, xOffset is 82 and the icon's right
            // edge lies 2 pixels inside the cell.
            int x = rect.x + xOffset;
            int y = rect.y + yOffset;
            
            Icon icon = isChecked ? checkedIcon : checkboxIcon;
            
            if (icon != null)
                icon.paintIcon(null, gc, x, y); 
            
            paint = true;
        }
        
        return paint;
    }

    /**
     * Invalid or unconstrained cells take the next renderer's width; checkbox cells need only the
     * icon, and text cells need the text plus room for the hover toggle.
     */
    public int getPreferredWidth(QTableCellContext context, int initialHeight, QRenderContext<QTableCellContext> nextRenderer)
    {
        QBooleanConstraint constraint = getBooleanConstraint(context);
        
        if (constraint == null || constraint.validate(context.getValue()) != null)
            return nextRenderer.getPreferredWidth(context, initialHeight);
        
        // This default is returned unchanged when there is no graphics context or no display text.
        int preferredWidth = SpreadsheetGridRenderer.sPreferredEmptyWidth;
        DisplayType displayType = constraint.getDisplayType();
        if (displayType == DisplayType.CHECKBOX)
            preferredWidth = iconWidth;
        else
        {
            String text = getDisplayValue(constraint, context.getValue());
            
            Graphics2D graphics = (Graphics2D)nextRenderer.getGraphics();
                    
            if (graphics == null || text == null || text.length() == 0)
                return preferredWidth;
            
            Font font = FontUtilities.getFont(context.getFormat());
            FontMetrics metrics1 = SubxPlainTextCell.getFontMetrics(graphics, font, true);
            FontMetrics metrics2 = SubxPlainTextCell.getFontMetrics(graphics, font, false);
            // The text is measured with both metrics variants and the wider result is kept, so the
            // column fits either way.
            preferredWidth = Math.max(metrics1.stringWidth(text), metrics2.stringWidth(text));
            // Room for the hover toggle is always included, so the text does not need to shrink
            // when the toggle appears.
            preferredWidth += iconWidth;
        }
        
        // The 4 pixels cover the 2-pixel padding on each side; for example, text 40 wide plus icon
        // 16 gives 60.
        return preferredWidth + 4;
    }

    public int getPreferredHeight(QTableCellContext context, int width, QRenderContext<QTableCellContext> nextRenderer)
    {
        
        QBooleanConstraint constraint = getBooleanConstraint(context);
        
        if (constraint == null || constraint.validate(context.getValue()) != null)
            return nextRenderer.getPreferredHeight(context, width);
        
        int preferredHeight = SpreadsheetGridRenderer.sPreferredEmptyHeight;
        DisplayType displayType = constraint.getDisplayType();
        if (displayType == DisplayType.CHECKBOX)
            preferredHeight = iconHeight + 4;
        else
        {
            String text = getDisplayValue(constraint, context.getValue());
            if (text != null && text.length() > 0)
            {    
                Font font = FontUtilities.getFont(context.getFormat());
                // Wrapping is measured at width - 4 to match paintText's padding, and the result
                // is kept at least iconHeight + 4 so the hover toggle fits.
                preferredHeight = SubxPlainTextCell.getHeight(nextRenderer.getGraphics(), text, font, width - 4, WrapStyle.ONLY_AT_BREAKS) + 4;
                preferredHeight = Math.max(preferredHeight, iconHeight + 4);
            }
        }
        
        return preferredHeight;
    }

    /**
     * Returns the same instance because the renderer has no instance fields, only static ones.
     */
    public ICellPainter<QTableCellContext> copy()
    {
        return this;
    }
}

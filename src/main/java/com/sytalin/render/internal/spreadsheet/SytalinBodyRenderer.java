/*
 * Sizes, paints and tooltips ordinary body cells. The size depends on the value type: numbers go
 * through their number format, strings and errors through text measurement, and other non-empty
 * values keep the empty size. The background uses the highlight paint or the format colour,
 * adjusted for input-cell display. The context paints after the renderer in both the background
 * and contents passes. getDisplayWarning is shared by painting and tooltips: the same condition
 * draws a corner flag on screen and adds a message to the tooltip. This keeps the two consistent.
 */
package com.sytalin.render.internal.spreadsheet;

import com.sytalin.core.api.QFormat;
import com.sytalin.core.iapi.view.spreadsheet.FormatUtilities;
import com.sytalin.core.iapi.view.spreadsheet.QNodeFormatMutable;
import com.sytalin.engine.api.QValue;
import com.sytalin.engine.iapi.QInternalModel;
import com.sytalin.render.api.grid.ICellPainter;
import com.sytalin.render.api.grid.ICellRenderer;
import com.sytalin.render.api.grid.QRenderContext;
import com.sytalin.render.api.grid.QTableCellContext;
import com.sytalin.render.iapi.spreadsheet.CellRendererUtilities;
import com.sytalin.render.internal.CalculatedCellPreferences;
import com.sytalin.render.internal.InputCellPreferences;
import com.sytalin.render.internal.general.NumberFormatRenderer;
import com.sytalin.render.internal.general.TextRenderer;
import com.subx.general.core.api.adaptable.AdaptableUtilities;
import com.subx.general.core.api.numberformat.IHasDateTimeFormat;
import com.subx.general.core.api.numberformat.INumberFormat;
import com.subx.general.core.api.numberformat.NumberFormatTypes;
import com.subx.general.core.api.numberformat.QNumberFormatType;
import com.subx.general.core.api.numberformat.XStandardNumberFormat;
import com.subx.general.core.api.value.XDateTime;
import com.subx.general.core.api.value.XTypedValue;
import com.subx.general.core.iapi.util.FontUtilities;
import com.subx.render.iapi.RenderUtilities;
import com.subx.render.iapi.SubxPlainTextCell;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Optional;

public class SytalinBodyRenderer implements ICellRenderer<QTableCellContext>
{
    /**
     * Colour of the corner flag that marks a date or format mismatch.
     */
    private static final Color cWarningColor = new Color(250, 180, 0);

    @Override
    public int getPreferredWidth(QTableCellContext cellContext, int height, QRenderContext<QTableCellContext> context)
    {
        int width       = 0;
        Graphics2D gc = (Graphics2D) context.getGraphics();

        // Returned without padding when there is no graphics context or the value is null or
        // empty.
        width = SpreadsheetGridRenderer.sPreferredEmptyWidth;

        QValue cell = cellContext.getValue();
        if (gc != null && cell != null && !cell.isEmpty())
        {
            // Errors and strings go to the text branch. Other non-number values keep the empty
            // width, then get the padding of 4.
            if (!cell.isError() && !cell.isString())
            {
                if (cell.isNumber())
                {
                    Font font               = FontUtilities.getFont(cellContext.getFormat());
                    INumberFormat.Single nf = cellContext.getFormat().getNumberFormat();
                    width                   = NumberFormatRenderer.getPreferredWidth(gc, font, nf, cell);
                }
            }
            else
            {
                Font font        = FontUtilities.getFont(cellContext.getFormat());
                String value     = cellContext.getStringValue();

                // cUseWrapping is not declared in this class. When it is off, the text is measured
                // as one unwrapped line.
                if (cUseWrapping)
                {
                    width            = SubxPlainTextCell.getPreferredWidth(gc, value, font, height,
                                     cellContext.getWrapStyle());
                } else
                {
                    FontMetrics fm1 = SubxPlainTextCell.getFontMetrics(gc, font, true);
                    FontMetrics fm2 = SubxPlainTextCell.getFontMetrics(gc, font, false);
                    // Measures with both font metric variants that SubxPlainTextCell offers and
                    // keeps the wider result.
                    width = Math.max(fm1.stringWidth(value), fm2.stringWidth(value));
                }

            }
            // The 4 extra pixels match the 2-pixel inset on each side that paintContents uses.
            return width + 4;

        }
        return width;
    }

    @Override
    public int getPreferredHeight(QTableCellContext cellContext, int width, QRenderContext<QTableCellContext> context)
    {
        int height = SpreadsheetGridRenderer.sPreferredEmptyHeight;

        QValue cell = cellContext.getValue();
        if (cell != null && !cell.isEmpty())
        {
            Font font = FontUtilities.getFont(cellContext.getFormat());
            if (cell.isString())
                height = SubxPlainTextCell.getHeight(context.getGraphics(), cellContext.getStringValue(), font, width - 4, cellContext.getWrapStyle()) + 4;
            else
            {
                Graphics2D gc = (Graphics2D) context.getGraphics();
                FontMetrics fm = gc.getFontMetrics(font);
                // Non-string values take one line without leading. Font height 16 with leading 2
                // gives 14.
                height = fm.getHeight() - fm.getLeading();
            }
        }
        return height;
    }

    @Override
    public void paintBackground(Graphics g, Rectangle rect, QTableCellContext cellContext, 
        QRenderContext<QTableCellContext> context)
    {
        Graphics2D graphics = (Graphics2D) g;
        QFormat.Single format = cellContext.getFormat();
        boolean printing = cellContext.isPrinting();
        // Shown input cells fill with the background their preferences give, as renderCellIndicator picks them.
        if (cellContext.getProjection().isShowingInputCells())
            format = CellRendererUtilities.getModifiedCellFormat(cellContext.getProjection().isCellCalculated(cellContext.getRow(), cellContext.getColumn())
                ? CalculatedCellPreferences.getPreferences() : InputCellPreferences.getPreferences(), cellContext);

        // Reaching here requires the context to be a CellRenderContext with a highlight paint set.
        if (cellContext.isHighlit())
            ((CellRenderContext) cellContext).getHighlitPaint().fill(graphics, rect);
        else
            FormatUtilities.getBackgroundColor(format,
                (cellContext.isSelected() && cellContext.isFocused() == false),
                cellContext.isHighlit(),
                printing).fill(graphics, rect);
        
        // Runs after the fill, so whatever the context paints sits on top of it.
        context.paintBackground(g, rect, cellContext);
    }

    @Override
    public void paintContents(Graphics graphics, Rectangle rect, 
        QTableCellContext cellContext, QRenderContext<QTableCellContext> context)
    {
        final int padding = 2;
        Rectangle textRect;

        // Rows shorter than the default primary height lose vertical padding so the text keeps its
        // height. A 100x30 rect at or above that height gives a 96x26 text area inset 2 on every
        // side. A shorter one keeps its full height.
        if (rect.height < QNodeFormatMutable.getDefaultPrimaryHeight())
            textRect = new Rectangle(rect.x + padding, rect.y, rect.width - padding * 2, rect.height);
        else
            textRect = new Rectangle(rect.x + padding, rect.y + padding, rect.width - padding * 2, rect.height - padding * 2);

        boolean printing = cellContext.isPrinting();

        QValue cell = cellContext.getValue();
        // The returned format carries the colours and font used below. The number format itself is
        // read from the unmodified cell format.
        QFormat.Single modFormat = CellRendererUtilities.renderCellIndicator(
                graphics, rect, cellContext, context);

        // The warning flag is drawn only on screen, never when printing.
        if (!printing && getDisplayWarning(cellContext).isPresent())
        {
            RenderUtilities.renderFlag(graphics, rect, cWarningColor,
                    RenderUtilities.FlagLocation.BOTTOM_LEFT, context.getScale());
        }

        if (cell != null && cell.isNumber())
        {
            graphics.setColor(modFormat.getForegroundColor());
            graphics.setFont(FontUtilities.getFont(modFormat));

            INumberFormat numberFormat = cellContext.getFormat().getNumberFormat();

            // Display the numeric value of the cell.
            NumberFormatRenderer.renderNumberValue(graphics, textRect, numberFormat,
                    cell, modFormat, printing);
        }
        else
        {
            String value = cellContext.getStringValue();
            // Empty strings draw nothing, but the context still paints afterwards.
            if (value.length() > 0)
            {
                graphics.setColor(modFormat.getForegroundColor());

                TextRenderer.renderText(graphics, value, modFormat, textRect,
                        cellContext.getAutomaticAlignment(), cellContext.getWrapStyle());
            }
        }
        
        context.paintContents(graphics, rect, cellContext);
    }

    @Override
    public void getTooltipText(Point p, StringBuilder text, QTableCellContext cellContext, Rectangle cellBounds)
    {
        final QValue value = cellContext.getValue();

        // The date display string is added only when no earlier text exists.
        if (value.isDate() && text.length() == 0)
        {
            final XDateTime dateTime = value.getDateValue();
            text.append(dateTime.getDisplayString());
        }

        // A warning follows any existing text after a "<br>" separator. A date tooltip with a
        // warning becomes the date string, then "<br>", then the message.
        getDisplayWarning(cellContext).ifPresent(msg -> {
            if (text.length() > 0)
                text.append("<br>");
            text.append(msg);
        });
    }

    protected Optional<String> getDisplayWarning(QTableCellContext cellContext)
    {
        // Warnings apply only when the model uses date objects and the format is an
        // XStandardNumberFormat. Every other case gives empty.
        if (((QInternalModel)cellContext.getMatrix().getModel()).useDateObject())
        {
            final INumberFormat.Single format = cellContext.getFormat().getNumberFormat();
            if (format instanceof XStandardNumberFormat)
            {
                final XStandardNumberFormat numberFormat = (XStandardNumberFormat)format;
                final boolean isDateTime = numberFormat.isDateTime();

                final QValue value = cellContext.getValue();
                if (value.isDate())
                {
                    // A date shown with a non date-time format whose type is not one of the
                    // accepted kinds.
                    if (!isDateTime && !isValidDateFormatType(numberFormat))
                    {
                        return Optional.of(Messages.getString("SytalinBodyRenderer.DatesWithNumberFormat"));
                    }
                    else if (isDateTime)
                    {
                        //We check for time zone and date objects.
                        final IHasDateTimeFormat.Single dtf = AdaptableUtilities.getInterface(numberFormat,
                                IHasDateTimeFormat.Single.class);
                        // The format shows a time zone, but the date value is not a date-time.
                        if (dtf != null && dtf.isShowTimeZone() && !value.getDateValue().isDateTime())
                        {
                            return Optional.of(Messages.getString("SytalinBodyRenderer.LocalDateWithTimeZone"));
                        }
                    }
                }
                else if (value.getType() == XTypedValue.Type.Number && isDateTime)
                {
                    return Optional.of(Messages.getString("SytalinBodyRenderer.NumberWithDateFormat"));
                }
            }
        }
        return Optional.empty();
    }

    private boolean isValidDateFormatType(XStandardNumberFormat numberFormat)
    {
        final QNumberFormatType type = numberFormat.getType();
        // Format types under which a date value raises no warning, even though the format is not
        // date-time.
        return type == NumberFormatTypes.DATE_TIME ||
               type == NumberFormatTypes.CUSTOM ||
               type == NumberFormatTypes.GENERAL ||
               type == NumberFormatTypes.TEXT;
    }

    @Override
    public ICellPainter<QTableCellContext> copy()
    {
        return new SytalinBodyRenderer();
    }
}

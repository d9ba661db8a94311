package com.sytalin.render.iapi.spreadsheet;

import com.sytalin.core.api.QFormat;
import com.sytalin.core.api.grid.format.QSingleCellFormat;
import com.sytalin.core.iapi.SimpleFormat;
import com.sytalin.render.api.grid.QRenderContext;
import com.sytalin.render.api.grid.QTableCellContext;
import com.sytalin.render.internal.CalculatedCellPreferences;
import com.sytalin.render.internal.CellPreferences;
import com.sytalin.render.internal.InputCellPreferences;
import com.subx.general.core.api.paint.SubxColor;
import com.subx.general.core.api.paint.SubxPaint;
import com.subx.general.core.api.property.XProperty;
import com.subx.general.core.iapi.util.FontUtilities;
import com.subx.render.iapi.RenderUtilities;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Set;

/**
 * Static helpers shared by cell renderers; the private constructor keeps the class from being
 * instantiated.
 */
public class CellRendererUtilities
{
	private CellRendererUtilities()
	{
	}

	/**
	 * Get the cell format with the forecolor/backcolor/font from the preferences (if the user has specified
	 * the preferences for calc/input cells), but which displays the style that the user specified in the table
	 */
	public static QFormat.Single getModifiedCellFormat(CellPreferences prefs, QTableCellContext cellContext)
	{
		QSingleCellFormat format = cellContext.getFormat();
		Set<XProperty<? super QFormat, ?>> conditionalProperties = format.getConditionalModifiedProperties();

		//  If the format is conditionally formatted then always use the conditionally formatted property
		SubxColor foregroundColor;
		// A preference colour applies only when enabled and the table's conditional formatting has
		// not set that property, so conditional formatting always wins.
		if (prefs.isUseForegroundColor() && !conditionalProperties.contains(QFormat.foregroundColor))
		{
			foregroundColor = prefs.getForegroundColor();
		}
		else
		{
			foregroundColor = SubxColor.wrap(format.getForegroundColor());
		}

		// Typed as Object because the two branches return different types; both are cast to
		// SubxPaint at the return.
		Object backgroundColor;
		if (prefs.isUseBackgroundColor() && !conditionalProperties.contains(QFormat.backgroundColor))
		{
			backgroundColor = prefs.getBackgroundColor();
		}
		else
		{
			backgroundColor = format.getBackgroundColor();
		}

		Font font;
		// If any one of italic, bold, strikethrough or underline is set conditionally, the table
		// font is kept whole rather than partly overridden.
		if (prefs.isUseFontStyle() && !hasConditionalStyle(conditionalProperties))
		{
			// deriveFont(int) keeps the family and size and replaces the entire style with the
			// preference style.
			font = FontUtilities.getFont(format).deriveFont(prefs.getFontStyle().getStyle());
		}
		else
		{
			font = FontUtilities.getFont(format);
		}

		return SimpleFormat.create(format, font, foregroundColor, (SubxPaint) backgroundColor);
	}

	/**
	 *  Returns {@code true} if the given conditionally modified properties
	 *  contain font-related properties: ie: italic, bold, strikethrough or underline
	 */
	protected static boolean hasConditionalStyle(Set<XProperty<? super QFormat, ?>> props)
	{
		return props.contains(QFormat.fontItalic) ||
		    props.contains(QFormat.fontBold) ||
		    props.contains(QFormat.fontStrikethrough) ||
		    props.contains(QFormat.fontUnderline);
	}

	/**
	 * Draws the indicator flag if any in the given graphics and returns the new modified cell format (if any),
	 * based on which renderers can draw the requested style, missing style, etc
	 */
	public static QFormat.Single renderCellIndicator(Graphics graphics,
	                                                 Rectangle rect,
	                                                 QTableCellContext cellContext,
	                                                 QRenderContext<QTableCellContext> context)
	{
		QSingleCellFormat format = cellContext.getFormat();
		int row = cellContext.getRow();
		int col = cellContext.getColumn();

		QFormat.Single modFormat = format;
		// When input cells are not shown, the table format is returned unchanged and no flag is
		// drawn.
		if (cellContext.getProjection().isShowingInputCells())
		{
			CellPreferences prefs;
			// Calculated cells take the calculated-cell preferences and every other cell takes the
			// input-cell preferences.
			if (cellContext.getProjection().isCellCalculated(row, col))
			{
				prefs = CalculatedCellPreferences.getPreferences();
			}
			else
			{
				prefs = InputCellPreferences.getPreferences();
			}
			modFormat = getModifiedCellFormat(prefs, cellContext);
			RenderUtilities.renderFlag(graphics, rect, prefs.getIconColor(), prefs.getLocation(), context.getScale());
		}
		return modFormat;
	}
}

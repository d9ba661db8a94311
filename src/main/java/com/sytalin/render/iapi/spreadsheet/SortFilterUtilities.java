/*
 * Chooses the sort or filter badge for a row or column header node of a spreadsheet projection.
 * Column headers can show a sort arrow, combined with a filter mark, while row headers only ever
 * get a filter mark. The icon comes from a fixed table indexed by sort precedence, direction and
 * filter state. For a secondary sort, the precedence number is painted onto a copy of that icon. A
 * second helper supplies tooltip text for any sort that is not the primary one.
 */
package com.sytalin.render.iapi.spreadsheet;

import com.sytalin.core.api.grid.ISpreadsheetFilter;
import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.api.grid.QItemContext;
import com.sytalin.core.iapi.view.spreadsheet.QInternalProjection;
import com.sytalin.core.iapi.view.spreadsheet.SortContext;
import com.sytalin.core.internal.view.spreadsheet.ProjectionRowAxis;
import com.sytalin.engine.api.QItem;
import com.sytalin.render.internal.general.Images;
import com.subx.general.core.iapi.util.FontUtilities;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Optional;

import javax.swing.UIManager;

public class SortFilterUtilities
{
	/**
	 * Ordering matters because the index is built additively: +6 for a secondary sort (dim), +3
	 * for ascending, then +1 for filtered or +2 for filtered-but-ignored.
	 */
	private static final Image[] FILTER_SORT_ICONS_ARRAY = new Image[]{Images.SORT_DESCENDING_ICON,
	                                                                   Images.FILTER_SORT_DESCENDING_ICON,
	                                                                   Images.FILTER_IGNORED_SORT_DESCENDING_ICON,
	                                                                   Images.SORT_ASCENDING_ICON,
	                                                                   Images.FILTER_SORT_ASCENDING_ICON,
	                                                                   Images.FILTER_IGNORED_SORT_ASCENDING_ICON,
	                                                                   Images.SORT_DESCENDING_DIM_ICON,
	                                                                   Images.FILTER_SORT_DESCENDING_DIM_ICON,
	                                                                   Images.FILTER_IGNORED_SORT_DESCENDING_DIM_ICON,
	                                                                   Images.SORT_ASCENDING_DIM_ICON,
	                                                                   Images.FILTER_SORT_ASCENDING_DIM_ICON,
	                                                                   Images.FILTER_IGNORED_SORT_ASCENDING_DIM_ICON};

	/**
	 * Read once when the class loads, so later look-and-feel changes to this key are not picked
	 * up.
	 */
	private static Color FILTER_TEXT = UIManager.getColor("Filter.text");

	public static Image getSortFilterIcon(QAxisNode<?> axisNode)
	{
		//if no axisNode or null projection then return null
		if (axisNode == null || axisNode.getAxis().getProjection() == null)
		{
			return null;
		}
		else
		{
			QInternalProjection projection = (QInternalProjection)axisNode.getAxis().getProjection();
			ProjectionRowAxis rowAxis = (ProjectionRowAxis)projection.getRowAxis();
			// The row/column and filter state is computed up front because both axis branches
			// below need it.
			boolean filtered = projection.getFilter(axisNode, ISpreadsheetFilter.class).isPresent();
			boolean ignored = projection.isIgnoringFilters();

			if (axisNode.getAxis() == projection.getColumnAxis()) // if the axis is the column axis
			{
				List<SortContext> sortContexts = rowAxis.getSorter().getSortContexts();

				boolean sorted = false;
				int sortIndex = -1;
				// A mutable copy is used so setting the item category does not alter the node's
				// own context.
				QItemContext.Mutable context = axisNode.getItemContext().mutableCopy();
				boolean isSortAscending = false;

				if (axisNode.getNode() instanceof QItem)
				{
					context.setItemForCategory((QItem)axisNode.getNode());
					sortIndex = rowAxis.getSortContextIndex(context);
					sorted = sortIndex >= 0;
					isSortAscending = sorted && sortContexts.get(sortIndex).getAscending();
				}

				// Only column items that are a QItem can be sorted; other column nodes fall
				// through to the filter-only icons.
				if (sorted)
				{
					// Example: sortIndex 2, ascending, filtered with filters ignored gives 6 + 3 +
					// 2 = 11, the ignored-filter ascending dim icon, and the badge "3" is drawn on
					// it.
					int index = 0;
					if (sortIndex > 0)
					{
						index += 6;
					}
					if (isSortAscending)
					{
						index += 3;
					}
					if (filtered)
					{
						index += ignored ? 2 : 1;
					}

					Image icon = FILTER_SORT_ICONS_ARRAY[index];

					// If we're more than top sort context, draw the precedence number
					if (sortIndex > 0)
					{
						// A new ARGB image is drawn on so the shared icon in the table is never
						// modified.
						BufferedImage image = new BufferedImage(icon.getWidth(null), icon.getHeight(null),
						                                        BufferedImage.TYPE_INT_ARGB);
						Graphics2D g = image.createGraphics();
						try
						{
							g.drawImage(icon, 0, 0, null);

							// Draw text, aligning to bottom right corner
							g.setFont(new Font("Lato", Font.BOLD, 9));

							FontUtilities.setupAntialiasing(g, g.getFont());
							g.setColor(FILTER_TEXT);
							// The right edge is set one pixel in from the width of an '8' glyph,
							// so a single digit sits in the bottom-right corner; the baseline is
							// one pixel above the bottom.
							int x = image.getWidth() - g.getFontMetrics().charWidth('8') - 1;
							// sortIndex is zero-based, so the first secondary sort (index 1) is
							// labelled "2".
							g.drawString(Integer.toString(sortIndex + 1), x, image.getHeight() - 1);

							icon = image;
						}
						finally
						{
							g.dispose();
						}

					}
					return icon;
				}
				else if (filtered)
				{
					if (ignored)
					{
						return Images.FILTER_IGNORED_ICON;
					}
					else
					{
						return Images.FILTER_ICON;
					}
				}
			}
			else if (axisNode.getAxis() == rowAxis) // if the axis is the row axis, we can only have filter icons
			{
				// Row headers never carry sort icons; an unfiltered row node gets no icon.
				return filtered ? (ignored ? Images.FILTER_IGNORED_ICON : Images.FILTER_ICON) : null;
			}
			return null;
		}
	}

	public static Optional<String> getSortPrecedenceExplanationText(int sortIndex)
	{
		// Only index 0 counts as the primary sort; any other value, including a negative one,
		// yields the explanation.
		return sortIndex == 0 ? Optional.empty() : Optional.of(Messages.getString("SortFilterUtilites_LowPrecedenceExplanation"));
	}
}

package com.sytalin.render.iapi.spreadsheet;

import com.sytalin.core.iapi.view.spreadsheet.QInternalProjectionRange;

import java.awt.Rectangle;

/**
 * An interface providing context information to table renderers on how to draw its item.
 */
public interface QGridRendererContext
{
	/**
	 * Coordinate-to-index lookups; getBounds goes the other way, from a row and column to a
	 * rectangle.
	 */
	int getRow(int y);

	int getColumn(int x);

	Rectangle getBounds(int row, int col);

	void repaint(int row, int col);

	void repaint();

	boolean isPaintingSelection();

	QInternalProjectionRange getProjectionSelection();
}

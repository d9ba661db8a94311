package com.sytalin.render.internal.spreadsheet;

import com.sytalin.core.api.grid.QProjection;
import com.subx.general.core.api.region.XCoordinate;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Interface that specifies the behavior required by renderers in spreadsheet grids.
 */
public interface GridRenderer<T extends QProjection>
{	
	/**
	 * The method to render a cell.
	 * @param g
	 * @param r
	 * @param row
	 * @param col
	 * @param isSelected
	 */
	public void renderCell( Graphics2D g, Rectangle r, int row, int col, boolean isSelected, boolean isPlaceholder);

	/**
	 * Get the preferred height in pixels of the specified cell.
	 * @param gc
	 * @param line
	 * @param column
	 * @param width
	 * @return the preferred height in pixels
	 */
	public int getCellPreferredHeight(Graphics2D gc, int line, int column, int width);
	
	/**
	 * Get the preferred height in pixels of the specified cell.
	 * @param gc
	 * @param loc
	 * @return the preferred height in pixels
	 */
 	public int getCellPreferredHeight(Graphics2D gc, XCoordinate loc);
	
	/**
	 * Get the preferred width in pixels of the specified cell.
	 * @param gc
	 * @param line
	 * @param column
	 * @param height
	 * @return the preferred width in pixels
	 */
	public int getCellPreferredWidth(Graphics2D gc, int line, int column, int height);
	
	/**
	 * Get the tool tip text for the specified cell.
	 * @param line
	 * @param column
	 * @param mouseLoc
	 * @return the tool tip text
	 */
	public String getToolTipText(int line, int column, Point mouseLoc);

	/**
	 * Get the object rendered at the given cell
	 * @param line
	 * @param column
	 */
	public Object getValue(int line, int column);
	
	/**
	 * Get the name rendered at the given cell
	 * @param line
	 * @param column
	 */
	public String getName(int line, int column);
}

/*
 * Paints the body of a matrix grid. For the clip rectangle it takes the spans of row and column
 * items from the view's axes and walks them row by row and column by column. It hands each sized
 * cell to paintCell along with its right and bottom line styles, and fills the gaps between rows
 * with blank background and interior lines. The cell-component hooks skip collapsed cells and take
 * contents, names and values from the supplied renderer. Stretch mode, the optional visible
 * row/column window and the hit-testing helpers all read their geometry from the same two axes.
 */
package com.sytalin.render.internal.grid;

import com.sytalin.core.api.QFormat;
import com.sytalin.core.api.grid.QProjection;
import com.sytalin.core.api.grid.RowColumn;
import com.sytalin.core.api.grid.format.QSpreadsheetLineStyle;
import com.sytalin.core.iapi.view.spreadsheet.GridStyleConstants;
import com.sytalin.core.iapi.view.spreadsheet.QInternalProjection;
import com.sytalin.core.iapi.view.spreadsheet.Span;
import com.sytalin.render.iapi.grid.QMatrixGridRenderer;
import com.subx.general.core.api.region.XCoordinate;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Objects;

public class RMatrixGridBodyComponent<T extends QProjection> extends RAbstractCellComponent<RowColumn> implements QMatrixGridRenderer.Body
{
	/**
	 * Supplies contents, names, values and preferred sizes for every cell, and is fixed at
	 * construction.
	 */
	QMatrixGridRenderer.Renderer<T> renderer;
	
	public static final float cBlockScrollPercentage = 0.8f;

	// stretch cells row height and column width
	private boolean stretch = false;
	
	public RMatrixGridBodyComponent(MatrixGridRenderer<?> grid, QMatrixGridRenderer.Renderer<T> renderer) {
		super(grid);
		this.renderer = renderer;
	}
	
	public QMatrixGridRenderer.Renderer<T> getRenderer() {
		return renderer;
	}

	@Override
	public boolean isStretchModeOn()
	{
		return stretch;
	}

	@Override
	public void setStretchModeOn(boolean stretch)
	{
		this.stretch = stretch;
	}

	//reuse
	private final Span rowItemSpan = new Span(), colItemSpan = new Span();
	/**
	 * When both visibleFrom and visibleTo are set, isVisible limits visibility to the block they
	 * span and clamps them in place to the axes' current item counts.
	 */
	RowColumn visibleFrom;
	RowColumn visibleTo;
	
	@Override
	protected void performRender(Graphics2D g) {
		int w = 0, deltaX=0, deltaY=0;
		
		RowColumn rc = new RowColumn(0, 0);
		Rectangle r = new Rectangle();
        Rectangle clip = g.getClipBounds();

		// The spans cover items touching the clip's first through last pixel, hence the -1 on each
		// end; a startIndex of -1 means no item lies in range, so nothing is painted.
		getView().getRowAxis().fillSpanContainingPositions(rowItemSpan, clip.y, clip.y + clip.height-1);
		getView().getColumnAxis().fillSpanContainingPositions(colItemSpan, clip.x, clip.x + clip.width-1);
		if(rowItemSpan.startIndex == -1 || colItemSpan.startIndex == -1)
			return;
	      
        // r.height starts at 0, so the first gap check measures from this start, and a first row
        // lying below it has that strip filled first.
        r.y = Math.min(clip.y,rowItemSpan.startPosition);
        int rowItem = rowItemSpan.startIndex;
        
        // renderes the cells. For each row in range, divide cells into each column
        while(rowItem <= rowItemSpan.endIndex && r.y < clip.getMaxY())
        {
            QSpreadsheetLineStyle bottomLine = getView().getRowAxis().itemLineStyleAt(rowItem);
            
            // process line separation if there is anything to paint
            int nextRowPosition = getView().getRowAxis().itemLocationAt(rowItem);
            // A row beginning below the previous row's bottom leaves a gap; for example, a
            // previous r.y of 0 and height of 20 with the next row at 25 fills the strip at y 20,
            // height 5, column by column.
            if(nextRowPosition > r.y + r.height)
            {
            	r.y += r.height;
            	r.height = nextRowPosition - r.y;
                deltaX = 0;
                r.x = colItemSpan.startPosition;
                int colItem = colItemSpan.startIndex;
                while(colItem <= colItemSpan.endIndex && r.x < clip.getMaxX())
                {               	
                    QSpreadsheetLineStyle rightLine = getView().getColumnAxis().itemLineStyleAt(colItem);

                    r.x = getView().getColumnAxis().itemLocationAt(colItem)-deltaX;
                    w = getView().getColumnAxis().itemSizeAt(colItem);
                    // Zero-width columns paint no fill, but when their style is the axis's
                    // exterior style, compared by reference, they still draw that vertical line
                    // just left of their position.
                    if( w > 0)
                    {
                    	// A non-interior right line is drawn inside the column, so the fill width
                    	// shrinks by its thickness and the line starts at r.x+w.
                    	if(!Objects.equals(rightLine, GridStyleConstants.cInteriorLineStyle))
                    		w -= rightLine.totalThickness();
                    	
                    	if(spreadsheet.getProjection().isDrawDefaultLines())
                    	{
                    		g.setColor(GridStyleConstants.cBlankOutlineColor);
                            g.fillRect(r.x, r.y, w, r.height);      
                    	}
                    	
                    	if(!Objects.equals(rightLine, GridStyleConstants.cInteriorLineStyle)) 
                    		paintLine(g, rightLine, r.x+w, r.y, false, r.height);
                    	
                    	// Each gap strip gets an interior horizontal line along its bottom edge,
                    	// as wide as the column's shrunk fill.
                    	paintLine(g, GridStyleConstants.cInteriorLineStyle, r.x, r.y + r.height - GridStyleConstants.cInteriorLineStyle.totalThickness(), true, w);
                    	
                        r.x += w;
                    }
                    else if(rightLine == getView().getColumnAxis().getExteriorLineStyle())
                        paintLine(g, rightLine, r.x-rightLine.totalThickness(), r.y, false, r.height);
                    
                    ++colItem;
                }
            }
            
            // Whether or not a gap was filled, r.y is reset to the row's own location on the axis,
            // so gap drawing never shifts the rows.
            r.y = getView().getRowAxis().itemLocationAt(rowItem)-deltaY;
            
            // stretch cells when the axis has no categories
            if( stretch && getView().getRowAxis().getCategories().size() ==0)
                r.height = size.height + 1; 
            else          	
            	r.height = getView().getRowAxis().itemSizeAt(rowItem);
            
            rc.row = rowItem;
            // Zero-height rows paint no cells; if their bottom line is the exterior style, a
            // horizontal line spanning the full component width is drawn just above them.
            if( r.height > 0)
            {
                deltaX = 0;
                r.x = colItemSpan.startPosition;
                int colItem = colItemSpan.startIndex;
                while(colItem <= colItemSpan.endIndex && r.x < clip.getMaxX())
                {
                    QSpreadsheetLineStyle rightLine = getView().getColumnAxis().itemLineStyleAt(colItem);

                    r.x = getView().getColumnAxis().itemLocationAt(colItem)-deltaX;
                    
                    if( stretch && getView().getColumnAxis().getCategories().size() ==0)
                    	r.width = size.width + 1; 
                    else
                    	r.width = getView().getColumnAxis().itemSizeAt(colItem);
                    
                    if(r.width > 0)
                    {
                        rc.column = colItem;
                        // r and rc are one mutable pair reused for every cell, so their fields
                        // change after each call.
                        paintCell(g, r, 0, rc, null, rightLine, bottomLine);
                        r.x += r.width;
                    }
                    else if(rightLine == getView().getColumnAxis().getExteriorLineStyle())
                        paintLine(g, rightLine, r.x-rightLine.totalThickness(), r.y, false, r.height);
                    ++colItem;
                }
            }
            else if(bottomLine == getView().getRowAxis().getExteriorLineStyle())
                paintLine(g, bottomLine, 0, r.y-bottomLine.totalThickness(), true, size.width);
            
            ++rowItem;
        }       
	}
		
	@Override
	protected boolean shouldPaintCell(RowColumn which) {
		// Cells the view reports as collapsed are excluded from painting.
		return !getView().isCellCollapsed(which.row, which.column);
	}
	
	@Override
	protected void paintCellContents(Graphics2D graphics, RowColumn which, Rectangle where, QFormat.Single format) {
		// The supplied format is ignored; only the cell bounds, row and column reach the renderer.
		renderer.renderCell(graphics, where, which.row, which.column, true, false);
	}
	
	@Override
	public RowColumn getCellAt(Point point) {
        QInternalProjection view = getView();
		// Returns null when no view is attached or when the view finds no cell at the point.
		return view != null ? view.getCellAt(point) : null;
	}
	
    public boolean isVisible(XCoordinate where) {
        // A coordinate on a page that is not showing is invisible, whatever the window.
        if(!getView().isPageShowing(where))
            return false;

        if(visibleFrom != null && visibleTo != null)
        {
        	int count = getView().getRowAxis().getLeafItemCount();
        	// An axis with no leaf items makes nothing visible; otherwise bounds past the last
        	// item are clamped down, e.g. with 10 rows a visibleTo.row of 15 becomes 9, and the
        	// change stays in the fields.
        	if( count == 0)
        		return false;
        	else
        	{
	        	if(visibleFrom.row >= count)
	        		visibleFrom.row = count - 1;
	        	if( visibleTo.row >= count)
	    			visibleTo.row = count -1;
        	}
        	
        	count = getView().getColumnAxis().getLeafItemCount();
        	if( count == 0)
        		return false;
        	else
        	{
	        	if(visibleFrom.column >= count)
	        		visibleFrom.column = count - 1;
	        	if( visibleTo.column >= count)
	        		visibleTo.column = count -1;
        	}
        	
            return getView().getRowAxis().isBetween(where, visibleFrom.row, visibleTo.row) &&
                    getView().getColumnAxis().isBetween(where, visibleFrom.column, visibleTo.column);
        }
        // Without both window bounds, any coordinate on a showing page counts as visible.
        return true;
    }
		
	static int sPreferredEmptyWidth = 8;
	static int sPreferredEmptyHeight = 4;
	static int cCellBorder = 2;
	
	public int getPreferredHeight(int r, int c, int width) {
		// No graphics context is passed, so the renderer measures without one.
		return renderer.getCellPreferredHeight(null, r, c, width);
	}

	public int getPreferredWidth(int r, int c, int height) {
		return renderer.getCellPreferredWidth(null, r, c, height);
	}

	@Override
	protected String getCellName(RowColumn which) {
		return renderer.getName(which.row, which.column);
	}

	@Override
	protected Object getCellValue(RowColumn which) {
		return renderer.getValue(which.row, which.column);
	}
	
	@Override
	public int getColumn(int mouseX)
	{
		// Probes at y=1 so that only the x coordinate picks the column; returns -1 when no cell is
		// there.
		RowColumn rc= getView().getCellAt(new Point( mouseX, 1));
		if( rc != null)
			return rc.column;
		else
			return -1;
	}

	@Override
	public int getRow(int mouseY)
	{
		// Probes at x=1 so that only the y coordinate picks the row; returns -1 when no cell is
		// there.
		RowColumn rc= getView().getCellAt(new Point( 1, mouseY));
		if( rc != null)
			return rc.row;
		else
			return -1;
	}
}

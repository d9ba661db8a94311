/*
 * Holds the state a renderer reads while drawing one body cell of a full projection. The caller
 * sets the projection, the cell, the selection and the highlight paint. Row and column are
 * protected fields with no setter here, so they are assigned directly. Most accessors go to the
 * cell and return null or false when none is set. Row- and column-based queries go to the
 * projection, so a projection must be set before isCellCalculated, getValueConstraints or
 * getProjection is used.
 */
package com.sytalin.render.internal.spreadsheet;

import com.sytalin.core.api.grid.QFullProjection;
import com.sytalin.core.api.grid.format.QSingleCellFormat;
import com.sytalin.core.api.grid.range.QProjectionRange;
import com.sytalin.core.iapi.view.spreadsheet.QInternalFullProjection;
import com.sytalin.core.iapi.view.spreadsheet.QInternalProjectionRange;
import com.sytalin.engine.api.QCell;
import com.sytalin.engine.api.QValue;
import com.sytalin.engine.api.constraint.QInputCellConstraintList;
import com.sytalin.engine.iapi.QInternalCell;
import com.sytalin.engine.iapi.QInternalItem;
import com.sytalin.render.api.grid.QTableCellContext;
import com.subx.general.core.api.paint.SubxPaint;
import com.subx.general.core.api.property.XAnonymousProperty;
import com.subx.general.core.api.region.XCoordinate;
import com.subx.render.api.WrapStyle;

/**
 * Context for rendering regular cells.
 */
public class CellRenderContext extends AbstractCellContext
                               implements QTableCellContext
{
	/**
	 * Both indexes stay -1 until assigned, and getCellItems and isCellCalculated pass them to the
	 * projection as they are.
	 */
	protected int row = -1;
	protected int column = -1;
	
	protected QInternalCell cell;
	
	/**
	 * Holds the array last returned by getCellItems, which is handed back to the projection on the
	 * next call.
	 */
	private QInternalItem[] cellItems;
	
	/**
	 * Read through getHighlitPaint. SytalinBodyRenderer fills a highlit cell's background with it
	 * instead of the format colour.
	 */
	public SubxPaint highlitPaint;
	
	private QInternalProjectionRange selection;
	
	/**
	 * Constructor.
	 */
	public CellRenderContext(QInternalFullProjection projection)
	{
	    // The projection field is inherited from AbstractCellContext. getProjection casts it back
	    // to QInternalFullProjection.
	    this.projection = projection;
	}
	
	/**
	 * Sets the projection to be used.
	 */
	public void setProjection( QInternalFullProjection view )
	{
	    projection = view;
	}
	
	//------------------------------------------------------------------
	//	QTableCellContext methods
	//------------------------------------------------------------------
	
	@Override
	public QValue getValue()
	{
		if (cell != null)
		{
			// The cell is returned as the value itself, so getValue and getCell give the same
			// object.
			return cell;
		}
		else
		{
			return null;
		}
	}
		
	@Override
	public QCell getCell()
	{
	    return cell;
	}
	
	public void setCell(QInternalCell value)
	{
		cell = value;
	}
	
	@Override
	public <T> T getProperty(XAnonymousProperty<T> propertyKey)
	{
		if (cell != null)
		{
			return cell.getCellProperty(propertyKey);
		}
		else
		{
			return null;
		}
	}
	
	@Override
    public int getColumn()
    {
        return column;
    }

    @Override
    public int getRow()
    {
        return row;
    }

    @Override
	public QInternalItem[] getCellItems()
	{
		// The projection call needs both the cell and the projection. A missing cell gives null,
		// not an empty array.
		if (cell != null && projection != null)
		{
			cellItems = getProjection().getCellItems(row, column, cellItems);
			return cellItems;
		}

	    return null;
	}
	
	@Override
    public boolean getFlag1()
	{
		return (cell != null) && cell.getFlag1();
	}
	
	@Override
    public boolean getFlag2()
	{
		return (cell != null) && cell.getFlag2();
	}
	
	@Override
    public boolean isCellCalculated()
    {
        return getProjection().isCellCalculated(row, column);
    }

    @Override
    public XCoordinate getLocation()
    {
        // Has no null check, so it needs a cell to be set. getValueConstraints depends on it.
        return cell.getLocation();
    }

    @Override
    public QInternalFullProjection getProjection()
    {
        return (QInternalFullProjection) projection;
    }

    @Override
    public QInputCellConstraintList getValueConstraints()
	{
		return getProjection().getMatrix().getCellValueConstraint(getLocation());
	}

    @Override
    public QSingleCellFormat getFormat()
    {
        return (QSingleCellFormat) super.getFormat();
    }

    /**
     * Returns the painter for highlit cells.
     */
    public SubxPaint getHighlitPaint()
    {
        return highlitPaint;
    }
    
    @Override
    public WrapStyle getWrapStyle()
    {
        // A set cell whose location has word wrap in a QFullProjection gives INSIDE_LONG_WORDS. A
        // null cell or another projection type gives ONLY_AT_BREAKS.
        return (projection instanceof QFullProjection
             && cell != null
             && ((QFullProjection)projection).isWordWrap(cell.getLocation()))
             ? WrapStyle.INSIDE_LONG_WORDS : WrapStyle.ONLY_AT_BREAKS;
    }
    
    /**
     * Get the wrap style for a cell at a given row and column within this projection.
     * 
     * @param projection The projection.
     * @param row The row number.
     * @param col The column number.
     * @return The wrap style.
     */
    public static WrapStyle getWrapStyle(QInternalFullProjection projection, int row, int col)
    {
        // Looks the cell up by row and column in the given projection, so it needs no context
        // instance.
        QCell cell = projection.getCellAt(row, col);
        
        return projection.isWordWrap(cell.getLocation()) 
             ? WrapStyle.INSIDE_LONG_WORDS : WrapStyle.ONLY_AT_BREAKS;
    }

    public void setSelection(QInternalProjectionRange selection)
    {
        this.selection = selection;
    }
    
    @Override
    public QProjectionRange getSelection()
    {
        return selection;
    }
}

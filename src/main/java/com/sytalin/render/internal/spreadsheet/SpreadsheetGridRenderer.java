/*
 * Paints, measures and supplies tooltips for spreadsheet body cells of a full projection. Each
 * public entry point first fills the one shared cellContext from the projection for the requested
 * cell, then drives the RenderChain, which hands the call to each body renderer from the extension
 * manager in turn. Because the chain keeps a running index and cellContext is overwritten on every
 * call, each entry point runs setup before walking the chain, and calls for different cells must
 * not interleave.
 */
package com.sytalin.render.internal.spreadsheet;

import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.api.grid.QColumnAxis;
import com.sytalin.core.api.grid.QFullProjection;
import com.sytalin.core.api.grid.format.QSingleCellFormat;
import com.sytalin.core.iapi.view.spreadsheet.QInternalFullProjection;
import com.sytalin.engine.iapi.QInternalCell;
import com.sytalin.render.api.grid.CellRendererExtensionManager;
import com.sytalin.render.api.grid.ICellPainter;
import com.sytalin.render.api.grid.ICellRenderer;
import com.sytalin.render.api.grid.QRenderContext;
import com.sytalin.render.api.grid.QTableCellContext;
import com.sytalin.render.iapi.grid.QMatrixGridRenderer;
import com.subx.general.core.api.region.XCoordinate;
import com.subx.general.core.api.value.Alignment;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

/**
 * Default renderer provided by Sytalin engine.
 */
public class SpreadsheetGridRenderer implements QMatrixGridRenderer.Renderer<QFullProjection>
{
	protected static int sPreferredEmptyWidth = 8;
	protected static int sPreferredEmptyHeight = 4;
	
	/**
	 * Body renderers loaded by updateRenderers; the same list backs rendererChain, the tooltip
	 * loop and every chain made by createPainterRenderContext.
	 */
	protected List<ICellRenderer<QTableCellContext>> renderers;
    protected RenderChain rendererChain;
    /**
     * A single context object reused for every cell; each setup rewrites its fields, so a value
     * read from it holds only until the next setup.
     */
    protected CellRenderContext cellContext;
    protected QInternalFullProjection projection;
    
    protected SpreadsheetGridRenderer()
    {
    }
    
    public SpreadsheetGridRenderer( QFullProjection projection )
    {
        // Renderers are loaded before the projection is stored; the chain reads projection only
        // later, through getScale at paint time.
        updateRenderers();
        this.projection = (QInternalFullProjection)projection;
        cellContext = new CellRenderContext( this.projection );
    }

    /**
     * Fills cellContext for a grid position: the coordinate at row and column finds the cell in
     * the matrix, the format comes from the position, and the string from cell and format. Numbers
     * align right and everything else, including an empty position where cell is null, aligns
     * left. Selection, focus and highlight are always reset to false; only hover comes from the
     * caller.
     */
    protected void setupCellContext( int row, int column, boolean printing, boolean editing, boolean isMouseover )
    {
        cellContext.row = row;
        cellContext.column = column;
        cellContext.printing = printing;

        XCoordinate cellCoord = projection.getCoordinateAt( row, column );
        QInternalCell cell = projection.getMatrix().getCell( cellCoord );
        cellContext.setCell( cell );
        cellContext.format = projection.getCellFormatAt( row, column );
        cellContext.stringValue = projection.getFormattedValueFor( cell, (QSingleCellFormat)cellContext.format, editing );
        cellContext.automaticAlignment = (cell != null && cell.isNumber())
                                         ? Alignment.HorizontalAlignment.Right
                                         : Alignment.HorizontalAlignment.Left;
        cellContext.selected = false;
        cellContext.focused = false;
        cellContext.hovered = isMouseover;
        cellContext.highlit = false;
    }

    /**
     * Same as the row and column variant but for a matrix coordinate with no grid position, so row
     * and column become -1 and the format is looked up from the cell itself.
     */
    protected void setupCellContext( XCoordinate coord, boolean printing, boolean editing, boolean isMouseover )
    {
        cellContext.row = -1;
        cellContext.column = -1;
        cellContext.printing = printing;

        QInternalCell cell = projection.getMatrix().getCell( coord );
        cellContext.setCell( cell );
        cellContext.format = projection.getCellFormat( cell );
        cellContext.stringValue = projection.getFormattedValueFor( cell, (QSingleCellFormat)cellContext.format, editing );
        cellContext.automaticAlignment = (cell != null && cell.isNumber())
                                         ? Alignment.HorizontalAlignment.Right
                                         : Alignment.HorizontalAlignment.Left;
        cellContext.selected = false;
        cellContext.focused = false;
        cellContext.hovered = isMouseover;
        cellContext.highlit = false;
    }

    public int getCellPreferredHeight( Graphics2D g, int row, int col, int width )
    {
        // setup clears the chain's index and graphics before attaching the new Graphics2D;
        // measuring passes printing as true.
        rendererChain.setup( g );
        setupCellContext( row, col, true, false, false );
        return rendererChain.getPreferredHeight( cellContext, width );
    }

    public int getCellPreferredHeight( Graphics2D g, XCoordinate coord )
    {
        rendererChain.setup( g );
        setupCellContext( coord, true, false, false );
        // get the column with this coordinate find out its width that is what's used
        QColumnAxis columnAxis = getProjection().getColumnAxis();
        // The width comes from the axis node at the coordinate's column offset; when no node
        // exists there, the axis's empty size is used instead.
        int columnOffset = columnAxis.getOffsetForCoordinate( coord );
        QAxisNode<?> columnAxisNode = getProjection().getColumnAxis().getAxisNodeAtOffset( columnOffset );
        int columnWidth = columnAxisNode == null ? columnAxis.getEmptySize(): getProjection().getNodeFormat( columnAxisNode ).getPrimaryWidth();
        return rendererChain.getPreferredHeight( cellContext, columnWidth );
    }


    public int getCellPreferredWidth( Graphics2D g, int row, int col, int height )
    {
        rendererChain.setup( g );
        setupCellContext( row, col, true, false, false );
        return rendererChain.getPreferredWidth( cellContext, height );
    }

    public String getToolTipText( int row, int column, Point p )
    {
    	// Tooltips need no graphics, so the chain will create a screen-compatible one lazily if a
    	// renderer asks. Every renderer is asked directly rather than through the chain, and each
    	// may add to or replace the text in tip.
    	rendererChain.setup( null );
    	setupCellContext( row, column, false, false, true );
		Rectangle bounds = projection.getCellBounds( row, column );

		StringBuilder tip = new StringBuilder();
    	for ( ICellRenderer<QTableCellContext> renderer : renderers )
			renderer.getTooltipText( p, tip, cellContext, bounds );
			
		// An empty builder means no renderer supplied text, and null is returned; otherwise the
		// HTML font prefix is put in front.
		if ( tip.length() > 0 ) 
		{
			tip.insert( 0, "<HTML><font face=\"San Serif\" size=\"-1\">" );
			return tip.toString();
		}	
		
		return null;
	}
	
    public void renderCell( Graphics2D g, Rectangle r, int row, int column, boolean printing, boolean hovered )
    {
        setupCellContext( row, column, printing, false, hovered );
        // The context is filled first so the getRenderChain hook can pick a chain by cell.
        RenderChain chain = getRenderChain( cellContext );
        chain.setup( g );
        chain.paintBackground( g, r, cellContext );
        // The background pass advanced the chain's index; reset returns it to -1 so the contents
        // pass starts again at the first renderer instead of skipping those already used.
        chain.reset();
        chain.paintContents( g, r, cellContext );
        // clear drops the graphics reference and resets the index, so the chain holds no
        // Graphics2D between cells.
        chain.clear();
    }

    protected RenderChain getRenderChain( CellRenderContext cellContext )
    {
        // Hook for subclasses; this class returns the one shared chain for every cell.
        return rendererChain;
    }
    
    public QFullProjection getProjection()
    {
        return projection;
    }
    
    public String getName( int row, int column )
    {
        return projection.getMatrix().getCellName( projection.getCoordinateAt( row, column )); 
    }
    
    public Object getValue( int row, int column )
    {
        return projection.getFormattedValueAt( row, column, true );
    }
    
	protected void updateRenderers()
	{
		// Reloads the BODY renderers and replaces the chain, so a chain handed out earlier keeps
		// the old list.
		renderers = CellRendererExtensionManager.instance().getRenderers( CellRendererExtensionManager.RendererType.BODY );
		rendererChain = new RenderChain( renderers );
	}
	
    /**
     * Chain over the body renderers whose scale follows the projection rather than the fixed 1.0
     * of RenderContext.
     */
    protected class RenderChain extends RenderContext<QTableCellContext>
    {
        public RenderChain( List<? extends ICellPainter<QTableCellContext>> renderersList )
        {
            super( renderersList );
        }
        
        public double getScale()
        {
            return projection.getScale();
        }
        
        @Override
        public QRenderContext<QTableCellContext> createPainterRenderContext()
        {   
            // A new chain over the same renderers, with its own index starting at -1 and this
            // chain's graphics, so a painter can walk the full list without moving this chain's
            // position.
            RenderChain painters = new RenderChain( renderers );
            painters.setup( graphics );
            return painters;
        }
        
        public void setup( Graphics2D g )
        {
        	clear();
            setGraphics( g );
        }
    }

}

package com.sytalin.render.internal.spreadsheet;

import com.sytalin.render.api.grid.ICellPainter;
import com.sytalin.render.api.grid.ICellRenderer;
import com.sytalin.render.api.grid.QCellContext;
import com.sytalin.render.api.grid.QRenderContext;
import com.subx.general.core.iapi.util.ObjectUtilities;
import com.subx.render.iapi.RenderUtilities;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Context provided to ICellRenderers to render grid cells */
public class RenderContext<C extends QCellContext> implements QRenderContext<C>
{
    protected List<? extends ICellPainter<C>> contextRenderers;
    protected Graphics2D graphics;
    /**
     * The chain cursor. -1 means no renderer has been entered yet. Each delegating call moves to
     * the next renderer in the list.
     */
    protected int currentIndex = -1;
    protected int width = 0;
    protected int height = 0;
    
    /**
     * Create a new RenderContext from the list of models with a null graphics. These
     * models represent the chain of ICellRenderers used to calculate the height of
     * a cell's text based on its width.
     */
    public RenderContext( List<? extends ICellPainter<C>> renderersList )
    {
        this( renderersList, null );
    }
    
    /**
     * Create a new RenderContext from the list of models and the passed graphics
     * context. This models represent the chain of ICellRenderers used to paint the
     * cell including colors, fills, and contents.
     */
    public RenderContext( List<? extends ICellPainter<C>> renderersList, Graphics g )
    {
        // Copy the list so later changes to the caller's list do not alter this chain.
        contextRenderers = new ArrayList<ICellPainter<C>>( renderersList );
        setGraphics( g );
    }
    
    /**
     * Call prior to a stack of calls into getPreferredWidth() or getPreferredHeight().
     */
    public void reset()
    {
        // Without a reset the cursor stays past the end and every later call does nothing.
        currentIndex = -1;
        width = 0;
        height = 0;
    }
    
    public void clear()
    {
        graphics = null;
        reset();
    }
    
	public FontRenderContext getFontRenderContext()
	{
		return getGraphics().getFontRenderContext();
	}
	
    public void setGraphics( Graphics graphics )
    {
        this.graphics = (Graphics2D)graphics;
    }

    public Graphics2D getGraphics()
    {
        // With no graphics supplied, measure against a small screen-compatible image. It is kept
        // until clear() or setGraphics().
        if ( graphics == null )
            graphics = (Graphics2D)RenderUtilities.createScreenCompatibleBufferedImage( 10, 10, false ).getGraphics();
        return graphics;
    }

    public void paintBackground( Graphics g, Rectangle bounds, C context )
    {
        // The index is advanced before the bounds check, so delegating past the last renderer is a
        // no-op that ends the chain.
        currentIndex++;
        if ( contextRenderers != null && currentIndex < contextRenderers.size() )
        {
            ICellPainter<C> cellRender = contextRenderers.get( currentIndex );
            cellRender.paintBackground( g, bounds, context, this );
        }
    }

    public void paintContents( Graphics g, Rectangle bounds, C context )
    {
        currentIndex++;
        if( contextRenderers != null && currentIndex < contextRenderers.size() )
        {
            ICellPainter<C> cellRender = contextRenderers.get( currentIndex );
            cellRender.paintContents( g, bounds, context, this );
        }
    }

    public int getPreferredWidth( C context, int targetHeight )
    {
        currentIndex++;
        if( contextRenderers != null && currentIndex < contextRenderers.size() )
        {
            ICellRenderer<C> renderer = ObjectUtilities.cast( contextRenderers.get( currentIndex ));
            width = renderer.getPreferredWidth( context, targetHeight, this );
        }
        // Past the last renderer this returns the stored width. That is still 0 after reset(),
        // because outer renderers assign only when their own calls return.
        return width;
    }
    
    public int getPreferredHeight( C context, int targetWidth )
    {
        currentIndex++;
        if( contextRenderers != null && currentIndex < contextRenderers.size() )
        {
            ICellRenderer<C> renderer = ObjectUtilities.cast( contextRenderers.get( currentIndex ));
            height = renderer.getPreferredHeight( context, targetWidth, this );
        }
        return height;
    }
    
    public double getScale()
    {
        // The base scale is 1.0; RenderChain overrides it with the projection's scale.
        return 1.0;
    }
    
    /**
     * The returned context has an empty chain sharing this graphics, so any delegation from it
     * does nothing.
     */
    public QRenderContext<C> createPainterRenderContext()
    {
        @SuppressWarnings("unchecked") 
        List<ICellPainter<C>> emptyList = Collections.emptyList();
        return new RenderContext<C>( emptyList, graphics );        
    }

}

/*
 * Marks cells that carry a note, either by filling the background with the note color or by
 * drawing a small flag, and when printing can draw the note's printed number instead. Each method
 * does its own part and then, in most cases, passes the call on through the QRenderContext so the
 * next renderer in the chain runs; where it does not pass it on, later renderers are skipped. The
 * base class holds background filling, tooltips and size pass-through, and three nested subclasses
 * handle axis nodes, categories and table cells. Whether notes show and how they look come from
 * the projection and from NoteCellPreferences.
 */
package com.sytalin.render.internal.spreadsheet;

import com.sytalin.core.api.QFormat;
import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.iapi.print.IPageFormatSource;
import com.sytalin.core.iapi.print.PrintedNotesCollection;
import com.sytalin.core.iapi.print.QNotesPageFormat;
import com.sytalin.core.iapi.print.SytalinPrintContext;
import com.sytalin.core.iapi.view.spreadsheet.FormatUtilities;
import com.sytalin.engine.api.QCategory;
import com.sytalin.engine.api.QValue;
import com.sytalin.render.api.grid.ICellPainter;
import com.sytalin.render.api.grid.ICellRenderer;
import com.sytalin.render.api.grid.QCategoryContext;
import com.sytalin.render.api.grid.QCellContext;
import com.sytalin.render.api.grid.QNodeContext;
import com.sytalin.render.api.grid.QRenderContext;
import com.sytalin.render.api.grid.QTableCellContext;
import com.sytalin.render.internal.NoteCellPreferences;
import com.subx.general.core.api.actionable.IHasNotes;
import com.subx.general.core.api.paint.SubxColor;
import com.subx.general.core.api.preferences.FontDefaults;
import com.subx.general.core.api.property.XAnonymousProperty;
import com.subx.general.core.api.value.Alignment;
import com.subx.general.core.iapi.util.ColorUtilities;
import com.subx.render.iapi.RenderUtilities;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 *
 * This ICellRenderer is used to paint small notes-flags in a table cell.
 *
 */
public abstract class SytalinNoteRenderer<C extends QCellContext> implements ICellRenderer<C>
{
    @Override
	public void paintBackground( Graphics graphics, Rectangle rectangle, C context, QRenderContext<C> renderContext )
	{
		// The fill applies only when preferences choose background marking, the projection exists
		// and shows notes, and the cell has a note. It covers the whole rectangle and the chain is
		// not continued, so later renderers paint no background for such a cell.
		NoteCellPreferences prefs = getPrefs();
		if (prefs.isUseBackground() && context.getProjection() != null && context.getProjection().isShowingNotes() &&
			 context.getProperty( XAnonymousProperty.cFactory.getAnalog( IHasNotes.note )) != null )
	       {
			boolean printing = context.isPrinting();
	    	   Graphics2D g2d = (Graphics2D)graphics;
	    	   SubxColor color = prefs.getColor();
	    	   // Selected and highlit variants of the color are used on screen only, with
	    	   // selection taking precedence; a printed cell always gets the plain note color.
	    	   if ( !printing && context.isSelected() )
		       g2d.setPaint( ColorUtilities.selectedColor( color ));
		   else if ( !printing && context.isHighlit() )
                g2d.setPaint( ColorUtilities.highlitColor( color ));	    	   
	    	   else
	    	   	g2d.setPaint( color );
			g2d.fillRect( rectangle.x, rectangle.y, rectangle.width, rectangle.height );
	       }
	    else
	       renderContext.paintBackground( graphics, rectangle, context );
    }

    @Override
    public int getPreferredWidth( C context, int targetHeight, QRenderContext<C> renderContext )
    {
        // Sizes pass straight through the chain unchanged; CategoryNoteRenderer overrides the
        // width to add room for its flag.
        return renderContext.getPreferredWidth( context, targetHeight );
    }

    @Override
    public int getPreferredHeight( C context, int targetWidth, QRenderContext<C> renderContext )
    {
        return renderContext.getPreferredHeight( context, targetWidth );
    }
	
    @Override
	public void getTooltipText( Point point, StringBuilder text, C context, Rectangle bounds ) 
	{
	    // Nothing is added unless the projection exists and shows notes.
	    if ( context.getProjection() != null && context.getProjection().isShowingNotes() )
	    {
			String note = null;
			NoteCellPreferences prefs = getPrefs();
			// With flag marking only the 10 by 10 flag square reacts to the pointer; with
			// background marking the whole cell does.
			if ( !prefs.isUseBackground() )
			{
				Rectangle noterect = (Rectangle)bounds.clone();
				noterect.width = 10;
				noterect.height = 10;
				// The square sits in the corner named by the preferred location. For bounds x 100,
				// y 50, width 60, height 20 and TOP_RIGHT, it spans x 150 to 160 and y 50 to 60. A
				// location outside the four cases leaves it at the clone's top-left corner.
				switch ( prefs.getLocation() )
				{
				case TOP_RIGHT:
					noterect.x = bounds.x + bounds.width - 10;
					noterect.y = bounds.y;
					break;
					
				case TOP_LEFT:
					noterect.x = bounds.x;
					noterect.y = bounds.y;
					break;
					
				case BOTTOM_LEFT:
					noterect.x = bounds.x;
					noterect.y = bounds.y + bounds.height - 10;
					break;
				
				case BOTTOM_RIGHT:
					noterect.x = bounds.x + bounds.width - 10;
					noterect.y = bounds.y + bounds.height - 10;
					break;
				}
					
				if ( noterect.contains( point ))
				   note = context.getProperty( XAnonymousProperty.cFactory.getAnalog( IHasNotes.note ));
			}
			else
			   note = context.getProperty( XAnonymousProperty.cFactory.getAnalog( IHasNotes.note ));
			   
			if ( note != null )
			{
		        // A found note replaces any text already in the builder rather than being appended
		        // to it.
		        text.setLength( 0 );
            text.append( note );
		    }	
	    }
	}
	
    /**
     * Marks notes on axis nodes.
     */
    public static class NodeNoteRenderer extends SytalinNoteRenderer<QNodeContext>
    {
        @Override
        public void paintContents( Graphics graphics, Rectangle bounds, QNodeContext context, QRenderContext<QNodeContext> renderContext )
        {
            QAxisNode<?> contents = context.getAxisNode();
            // Without an axis node nothing is drawn and the chain is not continued either.
            if ( contents != null )
            {
                  boolean printing = context.isPrinting();
                  QFormat.Single format = context.getFormat();
                String note = context.getProperty( XAnonymousProperty.cFactory.getAnalog( IHasNotes.note ));
                if ( note != null )
                {
                    // On screen, a flag is drawn only when background marking is off and the
                    // projection shows notes; in print the rules below apply.
                    double scale = renderContext.getScale();
                    NoteCellPreferences prefs = getPrefs();
                    // Nothing is drawn in print if there is no page format source, no notes
                    // format, or the format does not print notes. A number is drawn when cell
                    // names are not shown and a printed notes collection exists; otherwise a flag
                    // is drawn unless background marking is on.
                    if ( printing )
                    {
                        QNotesPageFormat notesFormat = null;
                        IPageFormatSource source = SytalinPrintContext.getPageFormatSource();
                        if ( source != null )
                           notesFormat = source.getNotesPageFormat();
                        
                        if ( notesFormat != null )
                        {
                            if ( notesFormat.isPrintComponent() )
                            {
                                PrintedNotesCollection col = SytalinPrintContext.getPrintNotes();
                                if ( !notesFormat.isShowCellNames() && col != null )                                    
                                {
                                    int i = col.getNoteNumber( note );
                                    // A number of zero or less draws nothing, neither number nor
                                    // flag.
                                    if ( i > 0 )
                                    {
                                        Font oldFont = graphics.getFont();
                                        // The number is set in a 6 point plain font at the
                                        // top-left corner, one pixel in, with its baseline placed
                                        // from the string's bounds height; the earlier font is
                                        // restored afterwards.
                                        graphics.setFont( FontDefaults.getTextFont( Font.PLAIN, 6 ));
                                        graphics.setColor( FormatUtilities.getForegroundColor( 
                                            format, context.isSelected(), context.isHighlit(), printing ));
                                        String s = Integer.toString( i );
                                        Rectangle2D bds = graphics.getFontMetrics().getStringBounds( s, graphics );
                                        int w = (int)bds.getWidth();
                                        int h = (int)bds.getHeight();
                                        graphics.drawString( s, bounds.x + 1, bounds.y + h - 1 );
                                        graphics.setFont( oldFont );
                                        
                                        // bounds is narrowed in place. Only left-aligned
                                        // labels are shifted past the number, and the next
                                        // renderer sees the shift. For example, a 4px wide number
                                        // moves x by 5 and narrows width by 5.
                                        Object horizAlignment = format.getHorizontalAlignment();
                                        if ( horizAlignment == Alignment.HorizontalAlignment.Left )
                                        {
                                            bounds.width -= w + 1;
                                            bounds.x += w + 1;
                                        }
                                    }
                                }
                                else if ( !prefs.isUseBackground() )
                                   RenderUtilities.renderFlag( graphics, bounds, prefs.getColor(), prefs.getLocation(), scale );
                            }
                        }
                    }
                    else if ( !prefs.isUseBackground() && context.getProjection() != null && context.getProjection().isShowingNotes() )
                        RenderUtilities.renderFlag( graphics, bounds, prefs.getColor(), prefs.getLocation(), scale );
                }

                // Continues the chain with bounds that may have been narrowed by the note number.
                renderContext.paintContents( graphics, bounds, context );
            }
        }
        
        @Override
        public ICellPainter<QNodeContext> copy()
        {
            // Each copy is a fresh instance; the class keeps no fields of its own.
            return new NodeNoteRenderer();
        }
    }

    /**
     * Marks notes on categories; nothing is drawn when printing.
     */
    public static class CategoryNoteRenderer extends SytalinNoteRenderer<QCategoryContext>
    {
        @Override
        public void paintContents( Graphics graphics, Rectangle bounds, QCategoryContext context, QRenderContext<QCategoryContext> renderContext )
        {
            if ( !context.isPrinting() )
            {
                QCategory category = context.getCategory();
                // The note is read from the category itself rather than from the context, and
                // ghost categories get no flag.
                if ( !context.isGhost() && context.getProjection() != null && context.getProjection().isShowingNotes() &&
                     category.get( XAnonymousProperty.cFactory.getAnalog( IHasNotes.note )) != null )            
                {
                    NoteCellPreferences prefs = getPrefs();
                    if ( !prefs.isUseBackground() )        
                    {
                        double scale = renderContext.getScale();
                        renderFlagIcon( graphics, bounds, prefs, scale );
                    }
                }
            }
        
            // The chain continues in every case, with bounds 8 pixels narrower if a flag was
            // drawn.
            renderContext.paintContents( graphics, bounds, context );        
        }
            
        /**
         * Draws a flag at the right edge: a 12 pixel mast centred vertically with a 6 by 6
         * triangle pennant. For bounds x 0, width 100, height 20, x is 92 and y is 4, so the mast
         * runs from y 4 to 16.
         */
        private void renderFlagIcon( Graphics g, Rectangle bounds, NoteCellPreferences prefs, double scale )
        {
            int h = bounds.height;
            int w = bounds.width;
            int x = bounds.x + w - 8;
            int y = bounds.y + (h - 12) / 2;

            // Drawing uses a copy of the graphics so the color change does not reach the caller's
            // graphics; the copy is disposed afterwards.
            Graphics2D g2 = (Graphics2D)g.create();
            g2.setColor( prefs.getColor() );

            Polygon p = new Polygon( new int[] { x, x + 6, x }, new int[] { y, y + 3, y + 6 }, 3 );

            g2.fill( p );
            g2.drawLine( x, y, x, y + 12 );
            g2.dispose();
            
            // The caller's bounds lose the flag's 8 pixels so the following renderers do not paint
            // over it.
            bounds.width -= 8;
        }
        
        @Override
        public void getTooltipText( Point point, StringBuilder text, QCategoryContext context, Rectangle bounds)
        {
            if ( context.getProjection() != null && context.getProjection().isShowingNotes() )
            {
                String note = null;
                // With flag marking, the hot zone is the rightmost 10 pixels over the full cell
                // height, whatever the preferred location.
                if ( !getPrefs().isUseBackground() )
                {
                    Rectangle noterect = (Rectangle)bounds.clone();
                    noterect.x = bounds.x + bounds.width - 10;
                    noterect.y = bounds.y;
                    noterect.width = 10;
                    if ( noterect.contains( point ))
                       note = context.getProperty( XAnonymousProperty.cFactory.getAnalog( IHasNotes.note ));
                }
                else
                   note = context.getProperty( XAnonymousProperty.cFactory.getAnalog( IHasNotes.note ) );
            
                if ( note != null )
                {
                    text.setLength( 0 );
                    text.append( note );
                    // When a note is found the passed bounds also lose 10 pixels of width, and the
                    // caller sees that change.
                    bounds.width -= 10;
                }
            }
        }
    
        @Override
        public int getPreferredWidth( QCategoryContext context, int targetHeight, QRenderContext<QCategoryContext> renderContext)
        {
            // Adds 10 pixels to the width the rest of the chain asks for when the projection shows
            // notes and the context has a note.
            int w = 0;
            if ( context.getProjection() != null && context.getProjection().isShowingNotes() &&
                 context.getProperty( XAnonymousProperty.cFactory.getAnalog( IHasNotes.note )) != null )
               w = 10;
               
            return super.getPreferredWidth( context, targetHeight, renderContext ) + w;
        }
    
        @Override
        public ICellPainter<QCategoryContext> copy()
        {
            return new CategoryNoteRenderer();
        }
    }
    
    /**
     * Marks notes on table body cells.
     */
    public static class CellNoteRenderer extends SytalinNoteRenderer<QTableCellContext>
    {
        @Override
        public void paintBackground( Graphics graphics, Rectangle bounds, QTableCellContext context, QRenderContext<QTableCellContext> renderContext )
        {
            // When conditional formatting has changed the background color, the note fill is
            // skipped and the chain continues, so the conditional color is kept.
            if ( context.getFormat().getConditionalModifiedProperties().contains(QFormat.backgroundColor))
               renderContext.paintBackground( graphics, bounds, context );
            else
                super.paintBackground( graphics, bounds, context, renderContext );
        }

        @Override
        public void paintContents( Graphics graphics, Rectangle bounds, QTableCellContext context, QRenderContext<QTableCellContext> renderContext )
    {
         // Unlike the other subclasses, the rest of the chain paints its contents first, so the
         // note marker is drawn over them.
         renderContext.paintContents( graphics, bounds, context );
        QValue cell = context.getValue();
        if ( cell != null )
        {
            String note = context.getProperty( XAnonymousProperty.cFactory.getAnalog( IHasNotes.note )); 
            if ( note != null )
            {
                QFormat.Single format = context.getFormat();
                    boolean printing = context.isPrinting();
                double scale = renderContext.getScale();
                NoteCellPreferences prefs = getPrefs();
                // Printing follows the same page format rules as NodeNoteRenderer.
                if ( printing )
                {
                    QNotesPageFormat notesFormat = null;
                    IPageFormatSource source = SytalinPrintContext.getPageFormatSource();
                    if ( source != null )
                       notesFormat = source.getNotesPageFormat();
                    
                    if ( notesFormat != null )
                    {
                        if ( notesFormat.isPrintComponent() )
                        {
                            PrintedNotesCollection col = SytalinPrintContext.getPrintNotes();
                            if ( !notesFormat.isShowCellNames() && col != null )    
                            {
                                int i = col.getNoteNumber( note );
                                if ( i > 0 )
                                {
                                    Font oldFont = graphics.getFont();
                                    graphics.setFont( FontDefaults.getTextFont( Font.PLAIN, 6 ));
                                    graphics.setColor( FormatUtilities.getForegroundColor( 
                                        format, !context.isFocused() && context.isSelected(), context.isHighlit(), printing ));
                                    String s = Integer.toString( i );
                                    Rectangle2D bds = graphics.getFontMetrics().getStringBounds( s, graphics );
                                    int w = (int)bds.getWidth();
                                    int h = (int)bds.getHeight();
                                    graphics.drawString( s, bounds.x + 1, bounds.y + h - 1 );
                                    graphics.setFont( oldFont );
                                    
                                        Object horizAlignment = format.getHorizontalAlignment();
                                        // Automatic alignment counts as left here, so the caller's
                                        // rectangle is shifted past the number for it as well.
                                        if ( horizAlignment == Alignment.HorizontalAlignment.Automatic || 
                                            horizAlignment == Alignment.HorizontalAlignment.Left )
                                    {
                                        bounds.width -= w + 1;
                                        bounds.x += w + 1;
                                    }
                                }
                            }
                            else if ( !prefs.isUseBackground() )
                               RenderUtilities.renderFlag( graphics, bounds, prefs.getColor(), prefs.getLocation(), scale );
                        }
                    }
                }
                else if ( !prefs.isUseBackground() && context.getProjection() != null && context.getProjection().isShowingNotes() &&
                          context.getProperty( XAnonymousProperty.cFactory.getAnalog( IHasNotes.note )) != null )
                      RenderUtilities.renderFlag( graphics, bounds, prefs.getColor(), prefs.getLocation(), scale );
            }    
        }
    }
    
        @Override
        public ICellPainter<QTableCellContext> copy()
        {
            // Returns this same instance, so every copy shares it.
            return this;
        }
    }
    
    protected NoteCellPreferences getPrefs()
	{
		// Preferences are fetched on each call rather than kept in a field; subclasses may
		// override this to supply others.
		return NoteCellPreferences.getPreferences();
	}	
}

/*
 * Lays out and paints a matrix grid made of a row header, a column header and a body, then draws
 * scrollbars and a black outline over them. The constructor builds the three components from the
 * projection's axes and sizes them through setSize. setSize decides whether scrollbars are needed,
 * and getBodyWidth and getBodyHeight then subtract their space. render clips a child Graphics to
 * each area in turn and draws the border last, so the border sits on top. Page-break calculation
 * is created lazily, or replaced when a print insets provider is set.
 */
package com.sytalin.render.internal.grid;

import com.sytalin.core.api.grid.QProjection;
import com.sytalin.core.iapi.print.QMatrixGridPageFormat;
import com.sytalin.core.iapi.print.SpreadsheetPageCalculator;
import com.sytalin.core.iapi.view.spreadsheet.QInternalProjection;
import com.sytalin.render.iapi.grid.QInternalMatrixGridRenderer;
import com.sytalin.render.iapi.grid.QMatrixGridRenderer;
import com.subx.general.core.api.Direction;
import com.subx.general.core.api.Orientation;
import com.subx.general.core.iapi.SystemPropertyUtilities;
import com.subx.render.iapi.SubxScrollBarRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Optional;
import java.util.function.Consumer;

public class MatrixGridRenderer<T extends QProjection> implements QInternalMatrixGridRenderer<T> {

    /**
     * A value of -1 means the system property has not been read yet; once read, the value is
     * cached for all instances.
     */
    static int MAXIMUM_CELL_WIDTH=-1;
    public static int getMaximumCellWidth() {
        if (MAXIMUM_CELL_WIDTH < 0) {
            // The default is 400 when the property is not set.
            MAXIMUM_CELL_WIDTH = SystemPropertyUtilities.getIntProperty("sytalin.render.maxHeaderCellSize", 400);
        }
        return MAXIMUM_CELL_WIDTH;
    }

    /**
     * Draws the outer outline of the grid, with one flag per side. The outline steps inward around
     * the top-left corner that the two headers leave empty.
     */
    protected class RSpreadsheetBorder {

        private boolean hasTop = true;
        private boolean hasBottom = true;
        private boolean hasLeft = true;
        private boolean hasRight = true;

        /**
         * Draws nothing when the projection turns default lines off. The outline runs one pixel
         * outside the body on the right and bottom, so the body's own content is not overdrawn.
         */
        public void renderBorder(Graphics g, int bodyX, int bodyY, int bodyW, int bodyH) {
            if(!projection.isDrawDefaultLines()){
                return;
            }
            int leftX = 0;
            int topY = 0;
            int notchX = bodyX;
            int notchY = bodyY;
            int rightX = bodyX + bodyW + 1;
            int bottomY = bodyY + bodyH + 1;

            // Black outline around the headers and body, stepping around the top-left notch.
            g.setColor(Color.BLACK);
            if(hasLeft){
                g.drawLine(leftX, notchY + 1, leftX, bottomY);
            }
            // With no row header, notchX is 0. The horizontal step would then be empty, so it is
            // skipped.
            if(leftX != notchX){ //Notch edge is only needed when there is a gap on the left.
                g.drawLine(leftX, notchY, notchX - 1, notchY);
            }
            // This vertical segment closes the notch from the column header's bottom edge up to
            // the top edge, and it is drawn whatever the side flags say.
            g.drawLine(notchX, notchY, notchX, topY + 1);

            if(hasTop){
                g.drawLine(notchX, topY, rightX - 1, topY);
            }
            if(hasRight){
                g.drawLine(rightX, topY, rightX, bottomY - 1);
            }
            if(hasBottom){
                g.drawLine(rightX, bottomY, leftX + 1, bottomY);
            }
        }
    }

    protected T projection;
    protected QMatrixGridRenderer.Renderer<T> renderer;
    protected boolean showBorder;
    protected RRowHeaderComponent rowHeader;


    protected RColumnHeaderComponent columnHeader;
    protected RMatrixGridBodyComponent<T> body;

    protected QMatrixGridPageFormat pageFormat;
    protected SpreadsheetPageCalculator pageBreaks;

    private RSpreadsheetBorder border = new RSpreadsheetBorder();

    private Optional<Dimension> size = Optional.empty();

    private boolean hasHorizontalScrollbar = false;
    private boolean hasVerticalScrollbar = false;

    /**
     * The header and body components must exist before setSize runs, because setSize reads their
     * axes and sets their sizes.
     */
    public MatrixGridRenderer(QMatrixGridRenderer.Renderer<T> renderer, Optional<Dimension> size) {
        this.renderer = renderer;
        this.projection = renderer.getProjection();

        this.rowHeader = new RRowHeaderComponent(this, projection.getRowAxis());
        this.columnHeader = new RColumnHeaderComponent(this, projection.getColumnAxis());
        this.body = new RMatrixGridBodyComponent<T>(this, renderer);

        setSize(size);
    }

    @Override
    public T getProjection() {
        return projection;
    }

    @Override
    public RMatrixGridBodyComponent<T> getBody() {
        return body;
    }

    @Override
    public RRowHeaderComponent getRowHeader() {
        return rowHeader;
    }

    @Override
    public RColumnHeaderComponent getColumnHeader() {
        return columnHeader;
    }

    @Override
    public void setShowBorder(Direction direction, boolean show){
        // Directions other than the four sides are ignored.
        switch (direction){
            case cLeft:
                border.hasLeft = show;
                break;
            case cRight:
                border.hasRight = show;
                break;
            case cUp:
                border.hasTop = show;
                break;
            case cDown:
                border.hasBottom = show;
                break;
        }
    }

    @Override
    public boolean isShowBorder(Direction direction){
        switch (direction){
            case cLeft:
                return border.hasLeft;
            case cRight:
                return border.hasRight;
            case cUp:
                return border.hasTop;
            case cDown:
                return border.hasBottom;
        }
        // Returns false for any direction that is not one of the four sides.
        return false;
    }

    @Override
    public void render(Graphics2D graphics) {
        // The body's origin is offset by the row header width and the column header height, but
        // only for headers that are visible.
        int bodyX = projection.isRowHeaderVisible() ? rowHeader.getAxis().totalWidth() : 0;
        int bodyY = projection.isColumnHeaderVisible() ? columnHeader.getAxis().totalHeight() : 0;
        int bodyW = getBodyWidth();
        int bodyH = getBodyHeight();
        if (projection.isColumnHeaderVisible()) {
            render(graphics, bodyX, 0, bodyW, bodyY, columnHeader::render);
        }
        if (projection.isRowHeaderVisible()) {
            render(graphics, 0, bodyY, bodyX, bodyH, rowHeader::render);
        }
        render(graphics, bodyX, bodyY, bodyW, bodyH, body::render);
        // The vertical thumb ratio is the visible body height over the row axis total height. For
        // example, a 200-pixel body over 800 pixels of rows gives 0.25.
        if (hasVerticalScrollbar) {
            SubxScrollBarRenderer.render(graphics, bodyX + bodyW, bodyY, bodyH, (double) bodyH / (double) rowHeader.getAxis().totalHeight(), Orientation.VERTICAL, true);
        }
        if (hasHorizontalScrollbar) {
            SubxScrollBarRenderer.render(graphics, bodyX, bodyY + bodyH, bodyW, (double) bodyW / (double) columnHeader.getAxis().totalWidth(), Orientation.HORIZONTAL, true);
        }
        // The border is drawn last so it stays on top of the headers, body and scrollbars.
        border.renderBorder(graphics, bodyX, bodyY, bodyW, bodyH);
    }

    private void render(Graphics g, int x, int y, int w, int h, Consumer<Graphics> renderAction) {
        // The child Graphics is translated and clipped to the area, so each component paints from
        // its own origin. It is disposed in finally even when painting throws.
        Graphics graphics = g.create(x, y, w, h);
        try {
            renderAction.accept(graphics);
        } finally {
            graphics.dispose();
        }
    }

    protected QInternalProjection projection() {
        return (QInternalProjection)projection;
    }

    /**
     * Scrollbars are set only for a fixed size with stretch mode off. Adding one bar costs 18
     * pixels in the other direction, so height is checked again after a horizontal bar. For
     * example, at 300x200 with prefHeight 250, a vertical bar is added and prefWidth grows by 18.
     */
    private void setSize(Optional<Dimension> d) {
        size = d;
        if (d.isPresent() && !getBody().isStretchModeOn()) {
            // The preferred width is the row header width plus the column axis total width, which
            // is the full width of the body content. The preferred height is built the same way
            // from heights.
            int prefWidth = (projection.isRowHeaderVisible() ? rowHeader.getAxis().totalWidth() : 0) + (projection.isColumnHeaderVisible() ? columnHeader.getAxis().totalWidth() : 0);
            int prefHeight = (projection.isRowHeaderVisible() ? rowHeader.getAxis().totalHeight() : 0) + (projection.isColumnHeaderVisible() ? columnHeader.getAxis().totalHeight() : 0);
            if (prefHeight > d.get().height) {
                hasVerticalScrollbar = true;
                prefWidth += 18;
            }
            if (prefWidth > d.get().width) {
                hasHorizontalScrollbar = true;
                prefHeight += 18;
                if (prefHeight > d.get().height) {
                    hasVerticalScrollbar = true;
                }
            }
        } else {
            hasVerticalScrollbar = false;
            hasHorizontalScrollbar = false;
        }
        // Body sizes are computed after the scrollbar flags are set, so each bar's 18 pixels are
        // taken off. Both headers then line up with the body along their shared edge.
        int bodyWidth = getBodyWidth();
        int bodyHeight = getBodyHeight();
        rowHeader.setSize(new Dimension(rowHeader.getAxis().totalWidth(), bodyHeight));
        columnHeader.setSize(new Dimension(bodyWidth, columnHeader.getAxis().totalHeight()));
        body.setSize(new Dimension(bodyWidth, bodyHeight));
    }

    @Override
    public Dimension getSize() {
        // With no fixed size, the result is the body size plus the size of each visible header.
        return size.orElseGet(() -> new Dimension(body.size.width + (projection.isRowHeaderVisible() ?  rowHeader.size.width : 0), body.size.height + (projection.isColumnHeaderVisible() ? columnHeader.size.height : 0)));
    }

    private int getBodyWidth() {
        // With a fixed size, the body width is the remaining width. For example, a width of 300
        // with an 80-pixel row header and a vertical bar gives 300 - 80 - 18 = 202. Without a
        // fixed size, it is the full column axis width.
        return size.map(d -> d.width - (projection.isRowHeaderVisible() ? rowHeader.getAxis().totalWidth() : 0) - (hasVerticalScrollbar ? 18 : 0)).orElse(columnHeader.getAxis().totalWidth());
    }

    private int getBodyHeight() {
        // This mirrors getBodyWidth. A fixed height loses the column header height and 18 pixels
        // when there is a horizontal bar; without a fixed size, it is the full row axis height.
        return size.map(d -> d.height - (projection.isColumnHeaderVisible() ? columnHeader.getAxis().totalHeight() : 0) - (hasHorizontalScrollbar ? 18 : 0)).orElse(rowHeader.getAxis().totalHeight());
    }

    @Override
    public QMatrixGridPageFormat getPageFormat() {
        return pageFormat;
    }

    @Override
    public void setPageFormat(QMatrixGridPageFormat format) {
        pageFormat = format;
    }

    protected SpreadsheetPageCalculator getPageBreaks() {
        // The calculator is built on first use with no insets provider and is bound to the
        // projection. The stretch mode is read only at that moment.
        if (pageBreaks == null) {
            pageBreaks = new SpreadsheetPageCalculator(null, getBody().isStretchModeOn());
            pageBreaks.setView(getProjection());
        }
        return pageBreaks;
    }

    @Override
    public void setPrintInsetsProvider(SpreadsheetPageCalculator.PrintInsetsProvider provider) {
        // This replaces any existing calculator, including one built lazily, so later page breaks
        // use the new insets provider.
        pageBreaks = new SpreadsheetPageCalculator(null, getBody().isStretchModeOn(), provider);
        pageBreaks.setView(getProjection());
    }
}

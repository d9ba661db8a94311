/*
 * Shared base for the header and body painters. It holds the owning grid renderer and the
 * component's size. paintCell draws a cell's right and bottom grid lines inside the cell bounds.
 * It then fills the area left over, either with blank color or with subclass content. Subclasses
 * supply cell lookup, values, content painting and performRender, which render calls only when the
 * projection is present.
 */
package com.sytalin.render.internal.grid;

import com.sytalin.core.api.QFormat;
import com.sytalin.core.api.grid.format.QSpreadsheetLineStyle;
import com.sytalin.core.iapi.view.spreadsheet.GridStyleConstants;
import com.sytalin.core.iapi.view.spreadsheet.QInternalProjection;
import com.subx.general.core.iapi.util.ColorUtilities;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Objects;

/**
 * The superclass for the row header, column header, and spreadsheet body components. This just defines some of the commonly
 * used fields and methods.
 *
 * @see RRowHeaderComponent
 * @see RColumnHeaderComponent
 * @see RMatrixGridBodyComponent
 */

public abstract class RAbstractCellComponent<T> {
    /**
     * The owning grid renderer, used for the projection and for the default-lines setting.
     */
    protected MatrixGridRenderer<?> spreadsheet;
    /**
     * Stays null until setSize is called; the grid renderer calls it from its own setSize.
     */
    protected Dimension size = null;

    protected RAbstractCellComponent(MatrixGridRenderer<?> spreadsheet) {
        this.spreadsheet = spreadsheet;
    }

    protected QInternalProjection getView() {
        return (QInternalProjection)spreadsheet.getProjection();
    }

    public void setSize(Dimension d) {
        size = d;
    }

    protected abstract T getCellAt(Point location);
    protected abstract boolean shouldPaintCell(T cellInfo);
    protected abstract Object getCellValue(T cellInfo);
    protected abstract String getCellName(T cellInfo);

    /**
     * A hook for subclasses to narrow the content area. The default keeps it unchanged.
     */
    protected Rectangle getConstrainedRectangle(Graphics g, Rectangle contentRect) {
        return contentRect;
    }

    /**
     * Interior lines alternate their pattern by the parity of the coordinate across the line. For
     * example, a horizontal line at y=7 gets phase 1. Java's % keeps the sign, so negative
     * coordinates give -1.
     */
    protected int linePhase(QSpreadsheetLineStyle style, int x, int y, boolean isHorizontal) {
        if (Objects.equals(style, GridStyleConstants.cInteriorLineStyle)) {
            return isHorizontal ? y % 2 : x % 2;
        } else {
            return 0;
        }
    }

    protected void paintLine(Graphics2D g, QSpreadsheetLineStyle style, int x, int y, boolean isHorizontal, int length) {
        int phase = linePhase(style, x, y, isHorizontal);
        paintLine(g, style, x, y, isHorizontal, length, phase, false, null);
    }

    protected void paintLine(Graphics2D g, QSpreadsheetLineStyle style, int x, int y, boolean isHorizontal, int length, int phase, boolean double_hack, QSpreadsheetLineStyle other) {
        // Interior and exterior default lines are skipped when the projection turns default lines
        // off. Other styles are still drawn.
        if ( !(spreadsheet.getProjection().isDrawDefaultLines())
                && (Objects.equals(style, GridStyleConstants.cInteriorLineStyle)
                || Objects.equals(style, GridStyleConstants.cExteriorLineStyle))){

            return;
        }
        // Splits the line where a doubled crossing line meets its end. For example, with length
        // 20, other thickness 1 and spacing 2, the first piece is 17 long, and a 1-long piece sits
        // at offset 19, leaving a gap at 17 and 18. other must not be null in this case.
        if (double_hack) {
            int firstLength = length - other.thickness() - other.getDoubleSpacing();
            style.paintLine(g, x, y, isHorizontal, firstLength, phase);
            int secondX = isHorizontal ? x + length - other.thickness() : x;
            int secondY = isHorizontal ? y : y + length - other.thickness();
            int secondLength = other.thickness();
            style.paintLine(g, secondX, secondY, isHorizontal, secondLength, phase);
        } else {
            style.paintLine(g, x, y, isHorizontal, length, phase);
        }
    }

    protected void paintCell(Graphics2D g, int x, int y, int w, int h, int wideLineLength, T item,
                             QFormat.Single itemFormat, QSpreadsheetLineStyle rightLineStyle, QSpreadsheetLineStyle bottomLineStyle) {
        paintCell(g, new Rectangle(x, y, w, h), wideLineLength, item, itemFormat, rightLineStyle, bottomLineStyle);
    }

    /**
     * Grid lines sit inside the cell bounds on the right and bottom edges, and the content gets
     * what is left. For example, bounds (10,20,50,30) with a 1-pixel right line and a 2-pixel
     * bottom line give 49x28 content, a right line at x=59 and a bottom line at y=48. The bottom
     * line also reaches wideLineLength pixels to the left.
     */
    protected void paintCell(Graphics2D g, Rectangle cellBounds, int wideLineLength, T item, QFormat.Single itemFormat, QSpreadsheetLineStyle rightLineStyle, QSpreadsheetLineStyle bottomLineStyle) {
        int bottomLineThickness = bottomLineStyle.totalThickness();
        int rightLineThickness = rightLineStyle.totalThickness();
        int contentWidth = cellBounds.width - rightLineThickness;
        int contentHeight = cellBounds.height - bottomLineThickness;
        int rightX = cellBounds.x + contentWidth;
        int bottomY = cellBounds.y + contentHeight;
        // The darker of the two lines is painted second, so it wins where the lines cross.
        boolean paintRightLast = ColorUtilities.colorIsDarker(rightLineStyle.getColor(), bottomLineStyle.getColor());
        int rightLineX = rightX;
        int rightLineY = cellBounds.y;
        int rightLineLength = cellBounds.height;
        int bottomLineX = cellBounds.x - wideLineLength;
        int bottomLineY = bottomY;
        int bottomLineLength = cellBounds.width + wideLineLength;
        int rightPhase = linePhase(rightLineStyle, rightLineX, rightLineY, false);
        int bottomPhase = linePhase(bottomLineStyle, bottomLineX, bottomLineY, true);
        // Each line is split when the line crossing it is doubled, so the flags take the other
        // style's doubled state.
        boolean rightDouble = bottomLineStyle.isDoubled();
        boolean bottomDouble = rightLineStyle.isDoubled();
        if (paintRightLast) {
            paintLine(g, bottomLineStyle, bottomLineX, bottomLineY, true, bottomLineLength, bottomPhase, bottomDouble, rightLineStyle);
            paintLine(g, rightLineStyle, rightLineX, rightLineY, false, rightLineLength, rightPhase, rightDouble, bottomLineStyle);
        } else {
            paintLine(g, rightLineStyle, rightLineX, rightLineY, false, rightLineLength, rightPhase, rightDouble, bottomLineStyle);
            paintLine(g, bottomLineStyle, bottomLineX, bottomLineY, true, bottomLineLength, bottomPhase, bottomDouble, rightLineStyle);
        }
        Rectangle contentRect = getConstrainedRectangle(g, new Rectangle(cellBounds.x, cellBounds.y, contentWidth, contentHeight));
        // A missing item, or one the subclass declines, is filled with the blank color instead of
        // having its contents painted.
        if (item == null || !shouldPaintCell(item)) {
            g.setColor(GridStyleConstants.cBlankOutlineColor);
            g.fillRect(contentRect.x, contentRect.y, contentRect.width, contentRect.height);
        } else {
            paintCellContents(g, item, contentRect, itemFormat);
        }
    }

    protected abstract void paintCellContents(Graphics2D g, T item, Rectangle bounds, QFormat.Single format);

    public MatrixGridRenderer<?> getSpreadsheet() {
        return spreadsheet;
    }

    public void render(Graphics g) {
        // Nothing is painted without a projection. The Graphics is cast to Graphics2D, so a plain
        // Graphics would throw.
        if (spreadsheet.getProjection() != null) {
            performRender((Graphics2D)g);
        }
    }

    protected abstract void performRender(Graphics2D g);
}

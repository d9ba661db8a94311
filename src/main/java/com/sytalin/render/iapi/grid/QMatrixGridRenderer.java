package com.sytalin.render.iapi.grid;

import com.sytalin.core.api.grid.QProjection;
import com.sytalin.render.internal.spreadsheet.GridRenderer;
import com.subx.general.core.api.Direction;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.Optional;

public interface QMatrixGridRenderer<T extends QProjection>
{
    /**
     * The shared entry point for creating grid renderers. It builds QInternalMatrixGridRenderer
     * instances.
     */
    public static final Factory cFactory = new QInternalMatrixGridRenderer.Factory();


    /**
     * Each border side is set on its own, one Direction at a time.
     */
    void setShowBorder(Direction direction, boolean show);
    boolean isShowBorder(Direction direction);

    Body getBody();

    T getProjection();
    void render(Graphics2D graphics2D);
    Dimension getSize();

    QMatrixGridHeaderRenderer getRowHeader();

    QMatrixGridHeaderRenderer getColumnHeader();


    /**
     * Maps component coordinates of the grid body to row and column indices. It also holds the
     * body's stretch mode setting.
     */
    public static interface Body
    {
        /**
         * Translates an y-position on the rendered component to the index of the corresponding row,
         * in the axis of the projection.
         *
         * @param y The y-position to translate.
         * @return The index of the row containing the passed y-position, in the projection provided
         *              through {@link QMatrixGridRenderer#getProjection()}.
         */
        int getRow(int y);

        /**
         * Translates an x-position on the rendered component to the index of the corresponding column,
         * in the axis of the projection.
         *
         * @param x The x-position to translate.
         * @return The index of the column containing the passed x-position, in the projection provided
         *              through {@link QMatrixGridRenderer#getProjection()}.
         */
        int getColumn(int x);

        boolean isStretchModeOn();

        void setStretchModeOn(boolean stretchMode);
    }


    /**
     * Builds a grid renderer around a projection renderer. The optional dimension hint may be
     * empty.
     */
    public static interface Factory
    {
        <T extends QProjection> QMatrixGridRenderer<T> create(Renderer<T> projectionGridRenderer, Optional<Dimension> dimensionHint);
    }


    public static interface RQMatrixGridCoordinator
    {
        QMatrixGridRenderer<?> getSpreadsheetComponentFor(QProjection projection);
    }


    /**
     * Narrows GridRenderer so that it exposes its projection with the same type parameter as the
     * grid renderer built from it.
     */
    public static interface Renderer<T extends QProjection> extends GridRenderer<T>
    {
        public T getProjection();
    }
}

package com.sytalin.render;

import com.sytalin.core.internal.view.spreadsheet.Projection;
import com.sytalin.engine.iapi.QInternalCategory;
import com.sytalin.engine.iapi.QInternalMatrix;
import com.sytalin.engine.iapi.QInternalModel;
import com.sytalin.render.iapi.grid.QMatrixGridRenderer;
import com.sytalin.render.internal.Plugin;
import com.subx.general.core.api.region.XCoordinate;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;

/**
 * Shared test fixture: the started bundle, small tables and their projections, images and pixels.
 */
public final class Grids
{
    private static boolean started;

    private Grids()
    {
    }

    /**
     * Starts the bundle once, as the host would, so the renderers are registered.
     */
    public static synchronized void startPlugin() throws Exception
    {
        if (!started)
        {
            new Plugin().start();
            started = true;
        }
    }

    /**
     * A table of a "Rows" category and a "Columns" category, in a model that keeps date objects,
     * with a projection that puts them on the row and column axes.
     */
    public static Projection table(String[] rows, String[] columns)
    {
        QInternalCategory rowCategory = new QInternalCategory("Rows", rows);
        QInternalCategory columnCategory = new QInternalCategory("Columns", columns);
        QInternalMatrix matrix = new QInternalMatrix(new QInternalModel(true), "Table", rowCategory, columnCategory);
        return new Projection(matrix, List.of(rowCategory), List.of(columnCategory));
    }

    public static XCoordinate at(int... indexes)
    {
        return XCoordinate.cFactory.create(indexes);
    }

    /**
     * A white image of that size.
     */
    public static BufferedImage image(int width, int height)
    {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.dispose();
        return image;
    }

    /**
     * The grid painted on a white image of its size.
     */
    public static BufferedImage render(QMatrixGridRenderer<?> grid)
    {
        Dimension size = grid.getSize();
        BufferedImage image = image(size.width, size.height);
        Graphics2D g = image.createGraphics();
        grid.render(g);
        g.dispose();
        return image;
    }

    /**
     * The number of pixels in the rectangle that have exactly that colour.
     */
    public static int count(BufferedImage image, Rectangle r, Color color)
    {
        int n = 0;
        for (int x = r.x; x < r.x + r.width; x++)
            for (int y = r.y; y < r.y + r.height; y++)
                if ((image.getRGB(x, y) & 0xFFFFFF) == (color.getRGB() & 0xFFFFFF))
                    n++;
        return n;
    }

    /**
     * The number of dark pixels (text and lines) in the rectangle.
     */
    public static int dark(BufferedImage image, Rectangle r)
    {
        int n = 0;
        for (int x = r.x; x < r.x + r.width; x++)
            for (int y = r.y; y < r.y + r.height; y++)
            {
                int rgb = image.getRGB(x, y);
                if (((rgb >> 16) & 0xFF) + ((rgb >> 8) & 0xFF) + (rgb & 0xFF) < 3 * 128)
                    n++;
            }
        return n;
    }
}

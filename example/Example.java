/*
 * Reads a CSV table into a matrix, renders the grid of that matrix and writes it to a PNG file.
 * main turns the header into a row category and a column category, adds one row item per later
 * line, and stores each non-blank field through value. It then wraps the matrix in a Projection
 * with those two categories, and the renderer built on it gives the pixel size of the image. The
 * plugin is started before any model object is built and is stopped only after the file is
 * written.
 */
import com.sytalin.core.internal.view.spreadsheet.Projection;
import com.sytalin.engine.iapi.QInternalCategory;
import com.sytalin.engine.iapi.QInternalMatrix;
import com.sytalin.engine.iapi.QInternalModel;
import com.sytalin.render.iapi.grid.QMatrixGridRenderer;
import com.sytalin.render.internal.Plugin;
import com.sytalin.render.internal.spreadsheet.SpreadsheetGridRenderer;
import com.subx.framework.IPlugin;
import com.subx.general.core.api.region.XCoordinate;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import javax.imageio.ImageIO;

/**
 * Does the host's part: starts the bundle, reads a table from a CSV file, renders its grid into a
 * PNG and stops the bundle. Usage: Example table.csv grid.png
 */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        IPlugin plugin = new Plugin();
        plugin.start();

        // The first row names the row category, then the columns; every other row starts with its name.
        List<String[]> lines = Files.readAllLines(Path.of(args[0])).stream().filter(l -> !l.isBlank())
                .map(Example::fields).toList();
        // The header is the first non-blank line; a file with no such line fails here, because
        // get(0) throws.
        String[] header = lines.get(0);
        QInternalCategory rows = new QInternalCategory(header[0]);
        // For the header "Region,Q1,Q2", the row category is named Region and the column category
        // holds the items Q1 and Q2.
        QInternalCategory columns = new QInternalCategory("Columns", Arrays.copyOfRange(header, 1, header.length));
        QInternalMatrix matrix = new QInternalMatrix(new QInternalModel(false), Path.of(args[0]).getFileName().toString(), rows, columns);
        for (String[] line : lines.subList(1, lines.size()))
        {
            // The index of the new item is the row dimension of every cell on this line.
            int row = rows.addItem(line[0]).getItemIndex();
            // Both bounds apply: with a 3-field header, the line "North,5,6,7" stores only 5 and
            // 6, and a shorter line leaves its trailing cells unset.
            for (int column = 1; column < line.length && column < header.length; column++)
            {
                if (!line[column].isBlank())
                {
                    // The column dimension is column - 1 because field 0 is the row name, so Q1 in
                    // the example above lands at column 0.
                    matrix.setValue(XCoordinate.cFactory.create(row, column - 1), value(line[column].trim()));
                }
            }
        }

        Projection projection = new Projection(matrix, List.of(rows), List.of(columns));
        QMatrixGridRenderer<?> grid = QMatrixGridRenderer.cFactory.create(new SpreadsheetGridRenderer(projection), Optional.empty());
        Dimension size = grid.getSize();
        // The image takes exactly the renderer's size.
        BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // A TYPE_INT_RGB image starts black, so it is filled white first; pixels the renderer
        // leaves unpainted then come out white.
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, size.width, size.height);
        grid.render(g);
        // The graphics context is released before the image is encoded.
        g.dispose();
        ImageIO.write(image, "png", new File(args[1]));
        System.out.println("Wrote " + args[1] + ": " + size.width + " x " + size.height + " pixels");

        plugin.stop();
    }

    /**
     * The fields of a CSV line; a quoted field may hold commas and doubled quotes.
     */
    private static String[] fields(String line)
    {
        // The split falls only on commas followed by an even number of quotes, which are the
        // commas outside quotes, and the -1 limit keeps trailing empty fields. For example,
        // a,"b,c", gives a, then b,c without its quotes, then an empty field. The length check
        // keeps a lone quote as it is.
        return Arrays.stream(line.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1))
                .map(f -> f.startsWith("\"") && f.endsWith("\"") && f.length() > 1 ? f.substring(1, f.length() - 1).replace("\"\"", "\"") : f)
                .toArray(String[]::new);
    }

    /**
     * A field that Double.valueOf parses becomes a Double, so "3.5" gives 3.5. Any other field,
     * such as "N/A", stays the trimmed text.
     */
    private static Object value(String field)
    {
        try
        {
            return Double.valueOf(field);
        }
        catch (NumberFormatException e)
        {
            return field;
        }
    }
}

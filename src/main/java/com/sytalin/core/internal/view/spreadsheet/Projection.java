/*
 * Builds the full view of a table's matrix. Its categories are split into row, column and page
 * axes, and the class keeps node formats, per-cell formats, descriptor labels and filters. A grid
 * position (row, column) becomes a matrix coordinate: the row and column header nodes fill their
 * dimensions and every page category is fixed at item 0. Cells, items and cell formats are looked
 * up through that coordinate. Node-format and descriptor changes drop both axes' layouts before
 * notifying listeners; cell-format changes only notify. Node format lookups fall back to the axis
 * default when a node has no format for its item context.
 */
package com.sytalin.core.internal.view.spreadsheet;

import com.sytalin.core.api.QFormat;
import com.sytalin.core.api.grid.ISpreadsheetFilter;
import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.api.grid.QCategoryAxis;
import com.sytalin.core.api.grid.QItemDescriptor;
import com.sytalin.core.api.grid.RowColumn;
import com.sytalin.core.api.grid.format.QHasCellFormatProperties;
import com.sytalin.core.api.grid.format.QItemDescriptorFormat;
import com.sytalin.core.api.grid.format.QNodeFormat;
import com.sytalin.core.api.grid.format.QSingleCellFormat;
import com.sytalin.core.iapi.SimpleFormat;
import com.sytalin.core.iapi.view.spreadsheet.QNodeFormatMutable;
import com.sytalin.engine.api.QCategory;
import com.sytalin.engine.iapi.QInternalCategory;
import com.sytalin.engine.iapi.QInternalCell;
import com.sytalin.engine.iapi.QInternalItem;
import com.sytalin.engine.iapi.QInternalMatrix;
import com.subx.general.core.api.numberformat.INumberFormat;
import com.subx.general.core.api.paint.SubxColor;
import com.subx.general.core.api.property.XProperty;
import com.subx.general.core.api.region.XCoordinate;
import com.subx.general.core.api.region.XRange;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.IntStream;

/**
 * The full projection of one table: its axes, its formats and its cells.
 */
public class Projection extends AbstractProjection
{
    private final QInternalMatrix matrix;
    private final FormatSource formatSource = new FormatSource();
    /**
     * Shared fallback for cells with no format of their own; per-cell formats are created with it
     * as their parent.
     */
    private final SimpleFormat defaultCellFormat = new SimpleFormat(null);
    /** The parent of the axes' node formats and of the descriptor format. */
    final SimpleFormat headerFormat = new SimpleFormat(null);
    /**
     * One format shared by every descriptor cell; it inherits the header background from
     * headerFormat.
     */
    final SimpleFormat descriptorFormat = new SimpleFormat(headerFormat);
    /**
     * Keyed by matrix coordinate and filled only for cells that were given a format.
     */
    private final Map<XCoordinate, SimpleFormat> cellFormats = new HashMap<>();
    /**
     * Keyed by header node. Since nodes compare by axis, item and parent chain, a rebuilt node
     * finds its filter.
     */
    final Map<QAxisNode<?>, ISpreadsheetFilter> filters = new HashMap<>();
    private final ProjectionRowAxis rowAxis;
    private final ProjectionColumnAxis columnAxis;
    private final ProjectionAxis pageAxis;

    /**
     * Puts the row categories on the row axis and the column categories on the column axis, in
     * nesting order; the table's other categories go on the page axis, showing their first item.
     */
    public Projection(QInternalMatrix matrix, List<QInternalCategory> rowCategories, List<QInternalCategory> columnCategories)
    {
        this.matrix = matrix;
        // A light grey background, inherited by each axis's default format and by the descriptor
        // format.
        headerFormat.set(QFormat.backgroundColor, new SubxColor(242, 242, 242));
        rowAxis = new ProjectionRowAxis(this, rowCategories);
        columnAxis = new ProjectionColumnAxis(this, columnCategories);
        // The page categories are the matrix's categories minus the row and column ones, kept in
        // matrix order.
        List<QInternalCategory> pageCategories = new ArrayList<>(matrix.getCategories());
        pageCategories.removeAll(rowCategories);
        pageCategories.removeAll(columnCategories);
        pageAxis = new ProjectionAxis(this, false, pageCategories);
    }

    @Override
    public QInternalMatrix getMatrix()
    {
        return matrix;
    }

    @Override
    public ProjectionRowAxis getRowAxis()
    {
        return rowAxis;
    }

    @Override
    public ProjectionColumnAxis getColumnAxis()
    {
        return columnAxis;
    }

    @Override
    public ProjectionAxis getPageAxis()
    {
        return pageAxis;
    }

    @Override
    public QCategoryAxis getAxisOf(QCategory category)
    {
        // The axes are searched row, column, then page; the result is null when the category is on
        // none of them.
        for (ProjectionAxis axis : List.of(rowAxis, columnAxis, pageAxis))
            if (axis.getCategories().contains(category))
                return axis;
        return null;
    }

    @Override
    public FormatSource getFormatSource()
    {
        return formatSource;
    }

    @Override
    public boolean hasWordWrap()
    {
        // Scans every stored node format under every item context and stops at the first that
        // reports word wrap as true.
        return formatSource.lists.values().stream().flatMap(list -> list.formats.values().stream())
                                 .anyMatch(format -> Boolean.TRUE.equals(format.get(QNodeFormat.wordWrap)));
    }

    @Override
    public boolean isWordWrap(XCoordinate location)
    {
        // A cell wraps when its column node or its row node wraps. An offset of -1 yields a null
        // node, which counts as no wrap.
        return isWordWrap(columnAxis.getAxisNodeAtOffset(columnAxis.getOffsetForCoordinate(location)))
               || isWordWrap(rowAxis.getAxisNodeAtOffset(rowAxis.getOffsetForCoordinate(location)));
    }

    @Override
    public boolean isWordWrap(QAxisNode<?> axisNode)
    {
        return axisNode != null && Boolean.TRUE.equals(formatFor(axisNode).get(QNodeFormat.wordWrap));
    }

    @Override
    public QNodeFormat getNodeFormat(QAxisNode<?> axisNode)
    {
        return formatFor(axisNode);
    }

    @Override
    public QNodeFormatMutable getNodeFormatFor(QAxisNode<?> axisNode)
    {
        return formatFor(axisNode);
    }

    /**
     * Sets a property of the node's format; the listeners hear of it with the old and new value.
     */
    public <V> void setNodeFormat(QAxisNode<?> axisNode, XProperty<? super QNodeFormatMutable, V> property, V value)
    {
        // Creates the node's list and its format for the context on first use. A new format
        // inherits from the axis default, so unset properties keep falling back to it. The cast
        // requires the node's item context to be an ItemContext.
        SimpleFormat format = formatSource.lists.computeIfAbsent(axisNode.getNode(), node -> new NodeFormatList()).formats
                .computeIfAbsent((ItemContext)axisNode.getItemContext(), context -> new SimpleFormat(((ProjectionAxis)axisNode.getAxis()).defaultFormat));
        // Read before the set so the event can carry the previous value.
        V old = format.get(property);
        format.set(property, value);
        // Row and column sizes come from node formats, so both axes rebuild their layout on next
        // use.
        invalidate();
        tellListeners(l -> l.nodeFormatChanged(this, axisNode.getNode(), axisNode.getItemContext(), property, old, value));
    }

    @Override
    public QItemDescriptorFormat getDescriptorFormat(QItemDescriptor descriptor)
    {
        return descriptorFormat;
    }

    /**
     * The descriptor labels shown for a category's items; the listeners hear of the change.
     */
    public void setDescriptors(QCategory category, List<String> labels)
    {
        // Copied, so later changes to the caller's list do not reach the stored labels.
        formatSource.descriptors.put(category, List.copyOf(labels));
        invalidate();
        tellListeners(l -> l.descriptorsChanged(this, category));
    }

    @Override
    public QSingleCellFormat getCellFormatAt(int row, int column)
    {
        return getCellFormat(getCellAt(row, column));
    }

    @Override
    public QSingleCellFormat getCellFormat(QInternalCell cell)
    {
        // A null cell, or a cell with no entry at its location, gets the shared default.
        return cell == null ? defaultCellFormat : cellFormats.getOrDefault(cell.getLocation(), defaultCellFormat);
    }

    /**
     * Sets a property of the format of every cell in the range; the listeners hear of the range.
     */
    public <V> void setCellFormat(XRange range, XProperty<? super QHasCellFormatProperties, V> property, V value)
    {
        // Each cell in the range gets its own format on first touch, inheriting from the default,
        // so setting one property leaves the others inherited.
        range.stream().forEach(c -> cellFormats.computeIfAbsent(c, k -> new SimpleFormat(defaultCellFormat)).set(property, value));
        tellListeners(l -> l.cellRangeFormatChanged(this, range, property));
    }

    @Override
    public String getFormattedValueFor(QInternalCell cell, QSingleCellFormat format, boolean editing)
    {
        // Missing and empty cells both show as empty text.
        if (cell == null || cell.isEmpty())
            return "";
        INumberFormat numberFormat = format.getNumberFormat();
        if (editing)
        {
            // While editing, a number uses the number format's input form when there is one; any
            // other cell falls back to its string form.
            INumberFormat input = cell.isNumber() && numberFormat != null ? numberFormat.getInputNumberFormat() : null;
            return input != null ? input.format(cell) : cell.getStringRepresentation();
        }
        // Outside editing, numbers and dates go through the number format, and other values show
        // their string form.
        return cell.isNumber() || cell.isDate() ? numberFormat.format(cell) : cell.getStringRepresentation();
    }

    @Override
    public Object getFormattedValueAt(int row, int column, boolean editing)
    {
        return getFormattedValueFor(getCellAt(row, column), getCellFormatAt(row, column), editing);
    }

    @Override
    public XCoordinate getCoordinateAt(int row, int column)
    {
        // Dimensions that neither the nodes nor the page loop fill are the ones getCellItems and
        // cellCoordinate treat as unspecified.
        XCoordinate.Mutable coordinate = XCoordinate.cFactory.createMutable(matrix.getArity());
        // An out-of-range position gives a null node and fills nothing. An axis with no categories
        // also yields null here.
        for (AxisNode node : new AxisNode[] {rowAxis.getAxisNodeAtOffset(row), columnAxis.getAxisNodeAtOffset(column)})
            if (node != null)
                node.fill(coordinate);
        // Page categories always show their first item.
        for (QInternalCategory category : pageAxis.getCategories())
            coordinate.set(matrix.getAxisOf(category), 0);
        return coordinate;
    }

    @Override
    public QInternalCell getCellAt(int row, int column)
    {
        XCoordinate coordinate = cellCoordinate(row, column);
        // Null when the position is out of range or any dimension is unspecified.
        return coordinate == null ? null : matrix.getCell(coordinate);
    }

    @Override
    public RowColumn getCellAt(Point point)
    {
        // A pixel outside either axis gives -1 there, and so a null result.
        int row = rowAxis.positionAt(point.y);
        int column = columnAxis.positionAt(point.x);
        return row < 0 || column < 0 ? null : new RowColumn(row, column);
    }

    @Override
    public QInternalItem[] getCellItems(int row, int column, QInternalItem[] previous)
    {
        int arity = matrix.getArity();
        // The caller's array is reused only when its length matches the arity, which avoids an
        // allocation per cell when scanning many cells.
        QInternalItem[] items = previous != null && previous.length == arity ? previous : new QInternalItem[arity];
        XCoordinate coordinate = getCoordinateAt(row, column);
        for (int d = 0; d < arity; d++)
            items[d] = coordinate.get(d) == Integer.MIN_VALUE ? null : matrix.getCategories().get(d).getItemAt(coordinate.get(d));
        return items;
    }

    @Override
    public Rectangle getCellBounds(int row, int column)
    {
        // The x position and width come from the column axis; the y position and height come from
        // the row axis.
        return new Rectangle(columnAxis.itemLocationAt(column), rowAxis.itemLocationAt(row), columnAxis.itemSizeAt(column), rowAxis.itemSizeAt(row));
    }

    @Override
    public boolean isCellCalculated(int row, int column)
    {
        QInternalCell cell = getCellAt(row, column);
        return cell != null && cell.isCalculated();
    }

    @Override
    public boolean isCellCollapsed(int row, int column)
    {
        // Out-of-range and incomplete positions count as collapsed, as do positions hidden under a
        // collapsed node. In outline mode a group row fills only its outer dimensions, so it also
        // comes out collapsed. For example, with rows by region then product, a region's own row
        // leaves the product dimension unset.
        return cellCoordinate(row, column) == null || rowAxis.isHidden(row) || columnAxis.isHidden(column);
    }

    @Override
    public boolean isPageShowing(XCoordinate coordinate)
    {
        // True only when every page dimension is at item 0; with no page categories it is always
        // true.
        return pageAxis.getCategories().stream().allMatch(category -> coordinate.get(matrix.getAxisOf(category)) == 0);
    }

    public void setFilter(QAxisNode<?> axisNode, ISpreadsheetFilter filter)
    {
        // A null filter clears the node's entry instead of storing null.
        if (filter == null)
            filters.remove(axisNode);
        else
            filters.put(axisNode, filter);
    }

    @Override
    public <F> Optional<F> getFilter(QAxisNode<?> axisNode, Class<F> type)
    {
        // Empty when the node has no filter or its filter is not of the requested type.
        return Optional.ofNullable(filters.get(axisNode)).filter(type::isInstance).map(type::cast);
    }

    /**
     * The coordinate of the cell at the position, or null when the position is out of range or
     * leaves a dimension unspecified.
     */
    private XCoordinate cellCoordinate(int row, int column)
    {
        // Bounds are checked first, so getCoordinateAt only sees valid positions here.
        if (row < 0 || row >= rowAxis.getLeafItemCount() || column < 0 || column >= columnAxis.getLeafItemCount())
            return null;
        XCoordinate coordinate = getCoordinateAt(row, column);
        return IntStream.range(0, coordinate.getArity()).anyMatch(d -> coordinate.get(d) == Integer.MIN_VALUE) ? null : coordinate;
    }

    private SimpleFormat formatFor(QAxisNode<?> axisNode)
    {
        // A null node resolves to the row axis's default format.
        ProjectionAxis axis = axisNode == null ? rowAxis : (ProjectionAxis)axisNode.getAxis();
        NodeFormatList list = axisNode == null ? null : formatSource.getNodeFormatListFor(axisNode.getNode());
        // The lookup keys on the node's item and then on its item context, matching how
        // setNodeFormat stores formats.
        SimpleFormat format = list == null ? null : list.formats.get(axisNode.getItemContext());
        return format != null ? format : axis.defaultFormat;
    }

    /**
     * Drops the axes' layouts.
     */
    private void invalidate()
    {
        rowAxis.invalidate();
        columnAxis.invalidate();
    }
}

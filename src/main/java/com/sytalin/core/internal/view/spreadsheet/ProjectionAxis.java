/*
 * Lays one axis out as a list of positions: one per innermost combination of items, or in outline
 * mode one per node at every level, in depth-first order. layout builds the node, location, hidden
 * and span arrays on demand, and rebuilds them when invalidate clears them or when any category's
 * item count changes. Each method that reads these arrays calls layout first. Collapsed nodes
 * shrink their positions to one thin strip, while outline mode and descriptor labels change the
 * header's depth. The same arrays drive pixel-to-position lookup, item sizes, line styles and the
 * header walk used for painting and hit-testing.
 */
package com.sytalin.core.internal.view.spreadsheet;

import com.sytalin.core.api.grid.ISpreadsheetFilter;
import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.api.grid.QItemDescriptor;
import com.sytalin.core.api.grid.format.QItemDescriptorFormat;
import com.sytalin.core.api.grid.format.QSpreadsheetLineStyle;
import com.sytalin.core.iapi.SimpleFormat;
import com.sytalin.core.iapi.view.spreadsheet.GridStyleConstants;
import com.sytalin.core.iapi.view.spreadsheet.NodeArea;
import com.sytalin.core.iapi.view.spreadsheet.ProjectionAxisVisitor;
import com.sytalin.core.iapi.view.spreadsheet.QInternalCategoryAxis;
import com.sytalin.core.iapi.view.spreadsheet.QInternalProjectionRowColumnAxis;
import com.sytalin.core.iapi.view.spreadsheet.QNodeFormatMutable;
import com.sytalin.core.iapi.view.spreadsheet.Span;
import com.sytalin.core.iapi.view.spreadsheet.VisitorBailout;
import com.sytalin.engine.api.QCategory;
import com.sytalin.engine.api.QItem;
import com.sytalin.engine.api.QNode;
import com.sytalin.engine.iapi.QInternalCategory;
import com.sytalin.engine.iapi.QInternalItem;
import com.subx.general.core.api.region.XCoordinate;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * An axis of a projection: its categories, the rows or columns they make, every combination of
 * their items with the last category varying fastest, and the header across them.
 */
public class ProjectionAxis implements QInternalProjectionRowColumnAxis, QInternalCategoryAxis
{
    /**
     * Pixel size of the strip that a run of hidden positions shrinks to.
     */
    private static final int cCollapsedSize = 8;
    /**
     * Indent per level across the axis in outline mode.
     */
    private static final int cOutlineIndent = 12;

    private final Projection projection;
    private final boolean horizontal;
    private final List<QInternalCategory> categories;
    /** The format of nodes that have none of their own. */
    final SimpleFormat defaultFormat;
    /**
     * Since AxisNode compares by value, nodes rebuilt by a later layout still match the entries
     * here.
     */
    private final Set<AxisNode> collapsed = new HashSet<>();
    final Set<AxisNode> summarized = new HashSet<>();
    /**
     * Keyed by a list of the category and a level: level 0 is the item row, and level n is the
     * n-th descriptor label.
     */
    private final Map<List<Object>, Integer> secondarySizes = new HashMap<>();
    private boolean outlineMode;

    // The layout, built on demand: the node of each position, where each position starts (one
    // more entry for the end), which positions a collapsed node hides, the first and last
    // position of every node, and the item counts it was built from.
    private AxisNode[] nodes;
    private int[] locations;
    private boolean[] hidden;
    /**
     * Maps each node to the first and last position it covers; in outline mode the first is the
     * node's own row.
     */
    private Map<AxisNode, int[]> spans;
    /**
     * Compared with the current item counts so that a category change is noticed without a call to
     * invalidate.
     */
    private int[] counts;

    public ProjectionAxis(Projection projection, boolean horizontal, List<QInternalCategory> categories)
    {
        this.projection = projection;
        this.horizontal = horizontal;
        // Copied, so changes to the caller's list do not move categories between axes.
        this.categories = List.copyOf(categories);
        defaultFormat = new SimpleFormat(projection.headerFormat);
    }

    @Override
    public Projection getProjection()
    {
        return projection;
    }

    @Override
    public List<QInternalCategory> getCategories()
    {
        return categories;
    }

    @Override
    public boolean isHorizontal()
    {
        return horizontal;
    }

    @Override
    public int getEmptySize()
    {
        // With no categories, the single position is 80 pixels wide on a column axis, or the
        // default row height on a row axis.
        return horizontal ? 80 : QNodeFormatMutable.getDefaultPrimaryHeight();
    }

    @Override
    public int getLeafItemCount()
    {
        layout();
        return nodes.length;
    }

    @Override
    public AxisNode getAxisNodeAtOffset(int offset)
    {
        layout();
        // Out-of-range offsets give null; an axis without categories has a null node at offset 0.
        return offset >= 0 && offset < nodes.length ? nodes[offset] : null;
    }

    @Override
    public int getOffsetForCoordinate(XCoordinate coordinate)
    {
        layout();
        AxisNode node = null;
        for (QInternalCategory category : categories)
        {
            // Reads the coordinate's item for each category, outermost first, and builds the same
            // node chain the layout would build.
            int index = coordinate.get(projection.getMatrix().getAxisOf(category));
            // An unset or out-of-range index gives -1.
            if (index < 0 || index >= category.getItems().size())
                return -1;
            node = new AxisNode(this, node, category.getItemAt(index));
        }
        // The chain always reaches the innermost category, so the span holds that node's single
        // position. With no categories the result is the lone position 0.
        return node == null ? 0 : spans.get(node)[outlineMode ? 0 : 1];
    }

    @Override
    public boolean isBetween(XCoordinate where, int from, int to)
    {
        int offset = getOffsetForCoordinate(where);
        return offset >= from && offset <= to;
    }

    /**
     * The node's format, which sizes its row or column.
     */
    public QNodeFormatMutable getNodeFormat(QAxisNode<?> axisNode)
    {
        return projection.getNodeFormatFor(axisNode);
    }

    @Override
    public int itemLocationAt(int index)
    {
        layout();
        // locations has one more entry than nodes, so the index must be from 0 to the count minus
        // 1.
        return locations[index];
    }

    @Override
    public int itemSizeAt(int index)
    {
        layout();
        // The size is the gap to the next start; in a hidden run, the first position gives 8 and
        // the rest give 0.
        return locations[index + 1] - locations[index];
    }

    @Override
    public QSpreadsheetLineStyle itemLineStyleAt(int index)
    {
        layout();
        // Exterior after the last position, or where the next position has a different parent,
        // which ends a group; interior between siblings. With rows A/x, A/y, B/x, the line after
        // A/y is exterior.
        return index >= nodes.length - 1 || !Objects.equals(nodes[index].getParent(), nodes[index + 1].getParent())
               ? GridStyleConstants.cExteriorLineStyle : GridStyleConstants.cInteriorLineStyle;
    }

    @Override
    public QSpreadsheetLineStyle getExteriorLineStyle()
    {
        return GridStyleConstants.cExteriorLineStyle;
    }

    @Override
    public void fillSpanContainingPositions(Span span, int from, int to)
    {
        layout();
        // Both indexes are reset first, so a range that hits nothing leaves -1 in each.
        span.startIndex = -1;
        span.endIndex = -1;
        // The loop stops at the first position that starts past to.
        for (int i = 0; i < nodes.length && locations[i] <= to; i++)
        {
            // The span begins at the first position that ends after from or starts at or after it.
            // With starts 0, 18, 36, 54, from 20 and to 40 give positions 1 to 2, starting at 18.
            if (span.startIndex < 0 && (locations[i + 1] > from || locations[i] >= from))
                span.startIndex = i;
            span.endIndex = i;
        }
        span.startPosition = span.startIndex < 0 ? 0 : locations[span.startIndex];
    }

    @Override
    public int totalWidth()
    {
        // A horizontal axis runs along x, so its width is its length and its height is the
        // header's depth.
        return horizontal ? length() : depth();
    }

    @Override
    public int totalHeight()
    {
        return horizontal ? depth() : length();
    }

    /**
     * The header's depth for the node: its level's size across the axis.
     */
    public int getSecondarySize(QNode node)
    {
        // Uses level 0 of the node's category, the item row, and leaves descriptor rows out.
        return secondarySizeForLevel(node.getCategory(), 0);
    }

    /**
     * The level of a descriptor of the item: 0 is the item's own, 1 its category's first label.
     */
    public int secondaryLevel(QItem item, String descriptor)
    {
        // indexOf gives -1 for an unknown label, so the result is 0, the item's own level.
        return 1 + projection.getFormatSource().getDescriptors(item.getCategory()).indexOf(descriptor);
    }

    public int secondarySizeForLevel(QCategory category, int level)
    {
        // Unset sizes default to 18 pixels deep on a column header and 80 wide on a row header.
        return secondarySizes.getOrDefault(List.of(category, level), horizontal ? 18 : 80);
    }

    public void setSecondarySizeForLevel(QCategory category, int level, int size)
    {
        secondarySizes.put(List.of(category, level), size);
    }

    @Override
    public void visitNodes(ProjectionAxisVisitor visitor, QAxisNode<?> parent, int start)
    {
        layout();
        try
        {
            // The cast requires a node of this axis's type, or null to start at the top level.
            walk(visitor, (AxisNode)parent, start);
        }
        catch (VisitorBailout e)
        {
            // The visitor has seen enough.
        }
    }

    @Override
    public NodeArea findNode(Point point)
    {
        NodeArea area = new NodeArea();
        // Hit-tests by walking the whole header from the point's position along the axis. It keeps
        // the last rectangle that contains the point, so a later match replaces an earlier one.
        visitNodes(new ProjectionAxisVisitor()
        {
            @Override
            public void visit(QAxisNode<? extends QNode> axisNode, boolean withinCollapsed, int x, int y, int w, int h, QNodeFormatMutable format, QSpreadsheetLineStyle primaryLineStyle, QSpreadsheetLineStyle secondaryLineStyle, boolean lastVisibleChild)
            {
                if (new Rectangle(x, y, w, h).contains(point))
                    area.axisNode = axisNode;
            }

            @Override
            public void visitItemDescriptor(QItemDescriptor descriptor, QAxisNode<? extends QItem> axisNode, boolean collapsed, int x, int y, int w, int h, QItemDescriptorFormat format, QSpreadsheetLineStyle primaryLineStyle, QSpreadsheetLineStyle secondaryLineStyle, int descriptorDepth)
            {
                if (new Rectangle(x, y, w, h).contains(point))
                    area.itemDescriptor = descriptor;
            }
        }, null, horizontal ? point.x : point.y);
        return area;
    }

    @Override
    public boolean isOutlineMode()
    {
        return outlineMode;
    }

    /**
     * In outline mode each node has a row of its own, under its parent and indented.
     */
    public void setOutlineMode(boolean outlineMode)
    {
        this.outlineMode = outlineMode;
        // Outline mode changes which nodes get positions, so the layout is rebuilt.
        invalidate();
    }

    @Override
    public int getOutlineOutdent(QAxisNode<? extends QNode> axisNode)
    {
        // The same indent for every node.
        return cOutlineIndent;
    }

    /**
     * A collapsed node's rows or columns shrink to one thin strip, drawn as dots.
     */
    public void setCollapsed(QAxisNode<?> axisNode, boolean collapsed)
    {
        // The cast is needed to add to the set; removal takes any node because it only compares.
        if (collapsed)
            this.collapsed.add((AxisNode)axisNode);
        else
            this.collapsed.remove(axisNode);
        invalidate();
    }

    public void setSummarized(QAxisNode<?> axisNode, boolean summarized)
    {
        if (summarized)
            this.summarized.add((AxisNode)axisNode);
        else
            this.summarized.remove(axisNode);
    }

    @Override
    public boolean canFilterCategory(QCategory category)
    {
        // Only categories on this axis can be filtered here.
        return categories.contains(category);
    }

    @Override
    public boolean hasFilter(QCategory category)
    {
        return filters(category).findAny().isPresent();
    }

    @Override
    public String getFilterDescription(QCategory category)
    {
        return filters(category).map(Object::toString).collect(Collectors.joining(", "));
    }

    /**
     * Drops the layout, to be built again on next use.
     */
    void invalidate()
    {
        nodes = null;
    }

    /**
     * The size of a position that no collapsed node hides.
     */
    int positionSize(AxisNode node)
    {
        if (node == null)
            return getEmptySize();
        QNodeFormatMutable format = projection.getNodeFormatFor(node);
        return horizontal ? format.getPrimaryWidth() : format.getPrimaryHeight();
    }

    /**
     * Whether a collapsed node hides the position.
     */
    boolean isHidden(int index)
    {
        layout();
        return hidden[index];
    }

    /**
     * The position over the pixel, or -1.
     */
    int positionAt(int pixel)
    {
        layout();
        for (int i = 0; i < nodes.length; i++)
            if (pixel >= locations[i] && pixel < locations[i + 1])
                return i;
        return -1;
    }

    private Stream<ISpreadsheetFilter> filters(QCategory category)
    {
        // Filters are kept by node in the projection; this keeps those on this axis whose node's
        // category is the same object.
        return projection.filters.entrySet().stream()
                                 .filter(e -> e.getKey().getAxis() == this && e.getKey().getNode().getCategory() == category)
                                 .map(Map.Entry::getValue);
    }

    private void layout()
    {
        // Item counts per category; any change triggers a rebuild even without invalidate.
        int[] now = categories.stream().mapToInt(c -> c.getItems().size()).toArray();
        if (nodes != null && Arrays.equals(now, counts))
            return;
        counts = now;
        List<AxisNode> list = new ArrayList<>();
        spans = new HashMap<>();
        // collect fills the positions and the spans depth-first.
        collect(null, list);
        // An axis with no categories still shows one empty position, with a null node.
        if (categories.isEmpty())
            list.add(null);
        nodes = list.toArray(new AxisNode[0]);
        locations = new int[nodes.length + 1];
        hidden = new boolean[nodes.length];
        for (int i = 0; i < nodes.length; i++)
        {
            // A position is hidden when its node or any ancestor is collapsed; the loop stops at
            // the first match.
            for (AxisNode node = nodes[i]; node != null && !hidden[i]; node = node.getParent())
                hidden[i] = collapsed.contains(node);
            // The first of a run of hidden positions gets the 8-pixel strip and the rest get 0, so
            // a collapsed group takes one strip. Sizes 18, hidden, hidden, 18 give starts 0, 18,
            // 26, 26 and an end of 44.
            int size = !hidden[i] ? positionSize(nodes[i]) : i > 0 && hidden[i - 1] ? 0 : cCollapsedSize;
            locations[i + 1] = locations[i] + size;
        }
    }

    private void collect(AxisNode parent, List<AxisNode> list)
    {
        for (AxisNode node : children(parent))
        {
            int first = list.size();
            // Outside outline mode only innermost nodes get positions; in outline mode every node
            // is added before its children, so a parent's row comes first.
            if (outlineMode || node.level == categories.size() - 1)
                list.add(node);
            collect(node, list);
            // Recorded after the children, so the span covers the node's own row and all its
            // descendants.
            spans.put(node, new int[] {first, list.size() - 1});
        }
    }

    private List<AxisNode> children(AxisNode parent)
    {
        // Built fresh on each call from the next category's items; the innermost level has no
        // children.
        int level = parent == null ? 0 : parent.level + 1;
        List<AxisNode> children = new ArrayList<>();
        if (level < categories.size())
            for (QInternalItem item : categories.get(level).getItems())
                children.add(new AxisNode(this, parent, item));
        return children;
    }

    /**
     * The sum of the position sizes.
     */
    private int length()
    {
        layout();
        return locations[nodes.length];
    }

    /**
     * The header's depth across the axis.
     */
    private int depth()
    {
        // Outline mode puts the first category's item width beside one indent per further level;
        // otherwise the depth is the sum of every category's item and descriptor levels. With two
        // categories in outline mode and a level-0 size of 80, the depth is 80 + 12 = 92.
        return outlineMode && !categories.isEmpty()
               ? secondarySizeForLevel(categories.get(0), 0) + cOutlineIndent * (categories.size() - 1)
               : across(categories.size(), 0);
    }

    /**
     * Where a level of the category at that index starts across the axis.
     */
    private int across(int index, int level)
    {
        int offset = 0;
        // Adds every level of each category before the index, the item row plus one level per
        // descriptor, then the first levels of the category itself. With categories A (one label)
        // and B at the default 80, across(1, 0) is 160.
        for (int i = 0; i < index; i++)
            for (int l = 0; l <= descriptors(i).size(); l++)
                offset += secondarySizeForLevel(categories.get(i), l);
        for (int l = 0; l < level; l++)
            offset += secondarySizeForLevel(categories.get(index), l);
        return offset;
    }

    /**
     * The descriptor labels shown for the category at that index; none in outline mode.
     */
    private List<String> descriptors(int index)
    {
        return outlineMode ? List.of() : projection.getFormatSource().getDescriptors(categories.get(index));
    }

    private Rectangle rectangle(int along, int length, int across, int depth)
    {
        // Along runs on x for a horizontal axis and on y otherwise; across takes the other
        // direction.
        return horizontal ? new Rectangle(along, across, length, depth) : new Rectangle(across, along, depth, length);
    }

    private int extent(AxisNode node)
    {
        int[] span = spans.get(node);
        // The pixel length from the start of the first position to the end of the last.
        return locations[span[1] + 1] - locations[span[0]];
    }

    private void walk(ProjectionAxisVisitor visitor, AxisNode parent, int start)
    {
        List<AxisNode> siblings = children(parent);
        int lastVisible = siblings.size() - 1;
        // Finds the last sibling with a nonzero extent, so the visitor can be told which child is
        // the last visible one.
        while (lastVisible >= 0 && extent(siblings.get(lastVisible)) == 0)
            lastVisible--;
        for (int i = 0; i < siblings.size(); i++)
        {
            AxisNode node = siblings.get(i);
            boolean isCollapsed = collapsed.contains(node);
            int first = i;
            // Adjacent collapsed siblings merge into one strip, which is visited once from the
            // first to the last.
            while (isCollapsed && i + 1 < siblings.size() && collapsed.contains(siblings.get(i + 1)))
                i++;
            int firstPosition = spans.get(node)[0];
            int lastPosition = spans.get(siblings.get(i))[1];
            int along = locations[firstPosition];
            int length = locations[lastPosition + 1] - along;
            // Skips runs of zero length, such as hidden positions after a strip, and runs that end
            // at or before start.
            if (length == 0 || along + length <= start)
                continue;
            QInternalCategory category = categories.get(node.level);
            List<String> labels = descriptors(node.level);
            // Outline mode indents by level; otherwise the offset is past all earlier categories'
            // levels.
            int across = outlineMode ? cOutlineIndent * node.level : across(node.level, 0);
            if (isCollapsed)
            {
                // A collapsed run fills the rest of the header's depth from its level outward.
                Rectangle r = rectangle(along, length, across, depth() - across);
                visitor.visitCollapsed(siblings.get(first), siblings.get(i), r.x, r.y, r.width, r.height, itemLineStyleAt(lastPosition),
                                       secondarySizeForLevel(category, 0), across(node.level + 1, 0) - across(node.level, 1), i >= lastVisible);
                continue;
            }
            if (outlineMode)
                lastPosition = firstPosition;
            length = locations[lastPosition + 1] - along;
            // Outline rectangles reach the far edge of the header; otherwise a rectangle has the
            // depth of the item row.
            Rectangle r = rectangle(along, length, across, outlineMode ? depth() - across : secondarySizeForLevel(category, 0));
            QSpreadsheetLineStyle primary = itemLineStyleAt(lastPosition);
            // The line across the depth is exterior at the innermost level, or in outline mode,
            // when no descriptor rows follow; otherwise it is interior.
            QSpreadsheetLineStyle secondary = (outlineMode || node.level == categories.size() - 1) && labels.isEmpty()
                                              ? GridStyleConstants.cExteriorLineStyle : GridStyleConstants.cInteriorLineStyle;
            visitor.visit(node, false, r.x, r.y, r.width, r.height, projection.getNodeFormatFor(node), primary, secondary, i >= lastVisible);
            // One rectangle per descriptor label, stacked after the item row at the same position
            // along the axis.
            for (int level = 1; level <= labels.size(); level++)
            {
                Rectangle d = rectangle(along, length, across(node.level, level), secondarySizeForLevel(category, level));
                visitor.visitItemDescriptor(new ItemDescriptor(node, labels.get(level - 1)), node, false, d.x, d.y, d.width, d.height,
                                            projection.descriptorFormat, primary, secondary, level);
            }
            // The recursion keeps the same start, so the same test prunes children that end before
            // it; the visitor can also decline the children.
            if (visitor.shouldVisitChildren(node, r.x, r.y))
                walk(visitor, node, start);
        }
    }
}

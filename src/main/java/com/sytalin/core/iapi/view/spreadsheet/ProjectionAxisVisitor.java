/*
 * A subclass overrides only the callbacks it needs. Each callback receives a header cell's
 * rectangle (x, y, w, h) and its line styles. Format and descriptor details come only with plain
 * nodes and descriptor cells. shouldVisitChildren defaults to true, so the walk descends through
 * every node unless a subclass returns false.
 */
package com.sytalin.core.iapi.view.spreadsheet;

import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.api.grid.QItemDescriptor;
import com.sytalin.core.api.grid.format.QItemDescriptorFormat;
import com.sytalin.core.api.grid.format.QSpreadsheetLineStyle;
import com.sytalin.engine.api.QItem;
import com.sytalin.engine.api.QNode;

/**
 * Called for each cell of a header walk; each call does nothing unless overridden.
 */
public class ProjectionAxisVisitor
{
    /**
     * lastVisibleChild tells whether this node is its parent's last shown child.
     */
    public void visit(QAxisNode<? extends QNode> axisNode, boolean withinCollapsed, int x, int y, int w, int h, QNodeFormatMutable format, QSpreadsheetLineStyle primaryLineStyle, QSpreadsheetLineStyle secondaryLineStyle, boolean lastVisibleChild)
    {
    }

    /**
     * One call covers a collapsed span, from firstAxisNode to lastAxisNode.
     */
    public void visitCollapsed(QAxisNode<? extends QNode> firstAxisNode, QAxisNode<? extends QNode> lastAxisNode, int x, int y, int w, int h, QSpreadsheetLineStyle primaryLineStyle, int indicatorSecondarySize, int descriptorsSecondarySpan, boolean lastVisibleChild)
    {
    }

    public void visitItemDescriptor(QItemDescriptor descriptor, QAxisNode<? extends QItem> axisNode, boolean collapsed, int x, int y, int w, int h, QItemDescriptorFormat format, QSpreadsheetLineStyle primaryLineStyle, QSpreadsheetLineStyle secondaryLineStyle, int descriptorDepth)
    {
    }

    /**
     * Whether the walk goes on into the node's children.
     */
    public boolean shouldVisitChildren(QAxisNode<? extends QNode> parent, int x, int y)
    {
        // By default the walk descends into every node's children.
        return true;
    }
}

package com.sytalin.core.internal.view.spreadsheet;

import com.sytalin.engine.api.QCategory;
import com.sytalin.engine.api.QNode;

import java.util.List;
import java.util.stream.Stream;

/**
 * The formats a projection keeps for its nodes, and the descriptor labels of its categories.
 */
public class FormatSource
{
    /**
     * The nodes that have formats of their own.
     */
    public Stream<QNode> streamFormattedNodes()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The node's formats, one per item context it is shown under.
     */
    public NodeFormatList getNodeFormatListFor(QNode node)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The descriptor labels of the category, in order; empty when it has none.
     */
    public List<String> getDescriptors(QCategory category)
    {
        throw new UnsupportedOperationException();
    }
}

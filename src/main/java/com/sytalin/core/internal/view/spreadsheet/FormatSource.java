package com.sytalin.core.internal.view.spreadsheet;

import com.sytalin.engine.api.QCategory;
import com.sytalin.engine.api.QNode;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The formats a projection keeps for its nodes, and the descriptor labels of its categories.
 */
public class FormatSource
{
    final Map<QNode, NodeFormatList> lists = new LinkedHashMap<>();
    final Map<QCategory, List<String>> descriptors = new HashMap<>();

    /**
     * The nodes that have formats of their own.
     */
    public Stream<QNode> streamFormattedNodes()
    {
        return lists.keySet().stream();
    }

    /**
     * The node's formats, one per item context it is shown under.
     */
    public NodeFormatList getNodeFormatListFor(QNode node)
    {
        return lists.get(node);
    }

    /**
     * The descriptor labels of the category, in order; empty when it has none.
     */
    public List<String> getDescriptors(QCategory category)
    {
        return descriptors.getOrDefault(category, List.of());
    }
}

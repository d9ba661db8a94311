package com.sytalin.core.iapi.view.spreadsheet;

import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.api.grid.QItemDescriptor;

/**
 * What lies under a header pixel: a node, or else a descriptor cell, or neither.
 */
public class NodeArea
{
    public QAxisNode<?> axisNode;
    public QItemDescriptor itemDescriptor;
}

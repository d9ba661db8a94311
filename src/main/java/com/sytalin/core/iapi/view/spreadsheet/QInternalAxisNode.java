package com.sytalin.core.iapi.view.spreadsheet;

import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.engine.api.QNode;
import com.subx.general.core.api.region.XCoordinate;

public interface QInternalAxisNode<N extends QNode> extends QAxisNode<N>
{
    /**
     * Sets the dimensions this node's items fix, and leaves the others.
     */
    void fill(XCoordinate.Mutable coordinate);

    /**
     * Whether the node has children it can be summarized over.
     */
    boolean canSetSummarized();

    boolean isSummarized();
}

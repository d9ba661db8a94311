package com.sytalin.core.internal.view.spreadsheet;

/**
 * The formats of one node, one per item context it is shown under.
 */
public class NodeFormatList
{
    /**
     * Drops word-wrap entries set to false, the default, which only mark a node as formatted.
     */
    public void cleanLegacyWordWrapProperties()
    {
        throw new UnsupportedOperationException();
    }
}

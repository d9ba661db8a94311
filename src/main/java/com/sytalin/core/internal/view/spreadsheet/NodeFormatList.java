package com.sytalin.core.internal.view.spreadsheet;

import com.sytalin.core.api.grid.format.QNodeFormat;
import com.sytalin.core.iapi.SimpleFormat;

import java.util.HashMap;
import java.util.Map;

/**
 * The formats of one node, one per item context it is shown under.
 */
public class NodeFormatList
{
    final Map<ItemContext, SimpleFormat> formats = new HashMap<>();

    /**
     * Drops word-wrap entries set to false, the default, which only mark a node as formatted.
     */
    public void cleanLegacyWordWrapProperties()
    {
        formats.values().stream()
               .filter(f -> f.isSet(QNodeFormat.wordWrap) && Boolean.FALSE.equals(f.get(QNodeFormat.wordWrap)))
               .forEach(f -> f.set(QNodeFormat.wordWrap, null));
    }
}

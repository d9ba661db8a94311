/*
 * A column axis over a projection's categories, built wholly by the shared axis base.
 */
package com.sytalin.core.internal.view.spreadsheet;

import com.sytalin.core.iapi.view.spreadsheet.QInternalColumnAxis;
import com.sytalin.engine.iapi.QInternalCategory;

import java.util.List;

/**
 * The column axis.
 */
public class ProjectionColumnAxis extends ProjectionAxis implements QInternalColumnAxis
{
    public ProjectionColumnAxis(Projection projection, List<QInternalCategory> categories)
    {
        // Passes true where the row axis passes false.
        super(projection, true, categories);
    }
}

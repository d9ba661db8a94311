/*
 * Gives category tile rendering its context. The property, link state and linked-table getters all
 * read the public category field at call time, while axis and ghost are plain public fields that
 * the caller fills in. category must be set before those getters are used, or they throw
 * NullPointerException.
 */
package com.sytalin.render.internal.spreadsheet;

import com.sytalin.core.api.grid.QCategoryAxis;
import com.sytalin.engine.api.QMatrix;
import com.sytalin.engine.iapi.QInternalCategory;
import com.sytalin.render.api.grid.QCategoryContext;
import com.subx.general.core.api.property.XAnonymousProperty;

import java.util.List;

/**
 * Context for rendering category tiles.
 */
public class CategoryRenderContext extends AbstractCellContext implements QCategoryContext
{
    public QInternalCategory category;
    public QCategoryAxis axis;
    public boolean ghost = false;

    @Override
    public <T> T getProperty(XAnonymousProperty<T> propertyKey)
    {
        // Properties come from the category, such as its note.
        return category.get(propertyKey);
    }

    @Override
    public QInternalCategory getCategory()
    {
        return category;
    }

    @Override
    public boolean isGhost()
    {
        return ghost;
    }

    @Override
    public boolean isLinked()
    {
        return category.isLinked();
    }

    @Override
    public List<? extends QMatrix> getLinkedMatrices()
    {
        // The linked tables are exactly the tables that share this category.
        return category.getMatrices();
    }

    @Override
    public QCategoryAxis getAxis()
    {
        return axis;
    }
}

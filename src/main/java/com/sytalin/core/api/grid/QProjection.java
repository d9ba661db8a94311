package com.sytalin.core.api.grid;

import com.sytalin.engine.api.QCategory;
import com.sytalin.engine.api.QMatrix;
import com.subx.general.core.api.property.IPropertyObject;
import com.subx.general.core.api.property.XProperty;

/**
 * A view of one table: each category on the row, column or page axis.
 */
public interface QProjection extends IPropertyObject.Mutable
{
    XProperty<QProjection, Double> scale = new XProperty<>("scale", Double.class);

    double getScale();

    QMatrix getMatrix();

    QRowAxis getRowAxis();

    QColumnAxis getColumnAxis();

    /**
     * The axis that holds the category.
     */
    QCategoryAxis getAxisOf(QCategory category);

    boolean isDrawDefaultLines();

    boolean isRowHeaderVisible();

    boolean isColumnHeaderVisible();

    boolean isShowingNotes();
}

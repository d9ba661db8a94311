package com.sytalin.engine.api.constraint;

import com.subx.general.core.api.property.XAnonymousProperty;

/**
 * A rule on the values a cell may take.
 */
public interface QInputCellConstraint
{
    /**
     * Whether header contexts report their category's item constraint.
     */
    boolean cIncludeItemConstraint = true;

    /**
     * The key under which a category keeps its item constraint.
     */
    XAnonymousProperty<QInputCellConstraint> categoryItemConstraint = new XAnonymousProperty<>("categoryItemConstraint");
}

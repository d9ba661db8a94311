package com.sytalin.engine.api.constraint;

import java.util.ArrayList;

/**
 * The constraints on one cell.
 */
public class QInputCellConstraintList extends ArrayList<QInputCellConstraint>
{
    private static final long serialVersionUID = 1L;

    public static class Util
    {
        /**
         * The constraint of that class in the list, or null.
         */
        public static <T extends QInputCellConstraint> T getConstraint(QInputCellConstraintList list, Class<T> type)
        {
            return list.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
        }
    }
}

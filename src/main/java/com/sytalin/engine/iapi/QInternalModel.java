package com.sytalin.engine.iapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A model: the tables it owns, and how it keeps dates.
 */
public class QInternalModel
{
    private final boolean useDateObject;
    final List<QInternalMatrix> matrices = new ArrayList<>();

    public QInternalModel(boolean useDateObject)
    {
        this.useDateObject = useDateObject;
    }

    /**
     * Whether dates are kept as date objects rather than as numbers.
     */
    public boolean useDateObject()
    {
        return useDateObject;
    }

    public List<QInternalMatrix> getMatrices()
    {
        return Collections.unmodifiableList(matrices);
    }
}

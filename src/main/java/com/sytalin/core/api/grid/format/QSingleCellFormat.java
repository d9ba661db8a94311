/*
 * A cell's resolved format: the Single getters, its number format, and the set of properties whose
 * values came from conditional formatting.
 */
package com.sytalin.core.api.grid.format;

import com.sytalin.core.api.QFormat;
import com.subx.general.core.api.numberformat.INumberFormat;
import com.subx.general.core.api.property.XProperty;

import java.util.Set;

public interface QSingleCellFormat extends QFormat.Single, QHasCellFormatProperties
{
    /**
     * The properties whose values come from conditional formatting.
     */
    Set<XProperty<? super QFormat, ?>> getConditionalModifiedProperties();

    /**
     * The typed getter for the numberFormat key.
     */
    INumberFormat.Single getNumberFormat();
}

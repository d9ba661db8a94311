/*
 * Adds the number format key to the shared format keys, for formats that apply to cells.
 */
package com.sytalin.core.api.grid.format;

import com.sytalin.core.api.QFormat;
import com.subx.general.core.api.numberformat.INumberFormat;
import com.subx.general.core.api.property.XProperty;

/**
 * The properties a cell format has.
 */
public interface QHasCellFormatProperties extends QFormat
{
    /**
     * In SimpleFormat, a format that sets nothing under this key reads the standard default number
     * format.
     */
    XProperty<QHasCellFormatProperties, INumberFormat.Single> numberFormat = new XProperty<>("numberFormat", INumberFormat.Single.class);
}

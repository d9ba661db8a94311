// Stand-in for the maker's framework (com.subx): a number format.
package com.subx.general.core.api.numberformat;

import com.subx.general.core.api.value.XTypedValue;

import java.awt.Color;

public interface INumberFormat
{
    String format(XTypedValue value);

    String format(double value);

    /**
     * The colour the format gives this number, or null to keep the current colour.
     */
    Color getTextColor(double value);

    /**
     * The format in which a value is typed in, or null.
     */
    INumberFormat getInputNumberFormat();

    interface Single extends INumberFormat
    {
        QNumberFormatType getType();
    }
}

// Stand-in for the maker's framework (com.subx): a value together with its type.
package com.subx.general.core.api.value;

public interface XTypedValue
{
    enum Type
    {
        Empty, Number, String, Date, Boolean, Error
    }

    Type getType();

    /**
     * The number of a Number value, 1 or 0 for a Boolean, 0 otherwise.
     */
    double getNumberValue();

    /**
     * The date of a Date value, null otherwise.
     */
    XDateTime getDateValue();

    String getStringRepresentation();
}

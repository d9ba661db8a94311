// Stand-in for the maker's framework (com.subx): a date, with or without a time of day.
package com.subx.general.core.api.value;

import java.time.LocalDate;
import java.time.LocalDateTime;

public class XDateTime
{
    public XDateTime(LocalDate date)
    {
        throw new UnsupportedOperationException();
    }

    public XDateTime(LocalDateTime dateTime)
    {
        throw new UnsupportedOperationException();
    }

    public LocalDateTime toLocalDateTime()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * False for a date with no time part.
     */
    public boolean isDateTime()
    {
        throw new UnsupportedOperationException();
    }

    public String getDisplayString()
    {
        throw new UnsupportedOperationException();
    }
}

// Stand-in for the maker's framework (com.subx): a date, with or without a time of day.
package com.subx.general.core.api.value;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

public class XDateTime
{
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final LocalDateTime dateTime;
    private final boolean hasTime;

    public XDateTime(LocalDate date)
    {
        this(date.atStartOfDay(), false);
    }

    public XDateTime(LocalDateTime dateTime)
    {
        this(dateTime, true);
    }

    private XDateTime(LocalDateTime dateTime, boolean hasTime)
    {
        this.dateTime = dateTime;
        this.hasTime = hasTime;
    }

    public LocalDateTime toLocalDateTime()
    {
        return dateTime;
    }

    /**
     * False for a date with no time part.
     */
    public boolean isDateTime()
    {
        return hasTime;
    }

    public String getDisplayString()
    {
        return (hasTime ? DATE_TIME : DATE).format(dateTime);
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof XDateTime other && hasTime == other.hasTime && dateTime.equals(other.dateTime);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(dateTime, hasTime);
    }
}

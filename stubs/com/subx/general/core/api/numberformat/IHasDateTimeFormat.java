// Stand-in for the maker's framework (com.subx): formats that show dates and times.
package com.subx.general.core.api.numberformat;

public interface IHasDateTimeFormat
{
    interface Single
    {
        boolean isShowTimeZone();
    }
}

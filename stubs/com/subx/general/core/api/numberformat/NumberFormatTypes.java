// Stand-in for the maker's framework (com.subx): the kinds of number format.
package com.subx.general.core.api.numberformat;

public enum NumberFormatTypes implements QNumberFormatType
{
    GENERAL, NUMBER, DATE_TIME, TEXT, CUSTOM
}

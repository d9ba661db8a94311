// Stand-in for the maker's framework (com.subx): the kind of a number format.
package com.subx.general.core.api.numberformat;

public interface QNumberFormatType
{
}

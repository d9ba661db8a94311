// Stand-in for the maker's framework (com.subx): the number symbols of the current locale.
package com.subx.general.core.iapi.numberformat;

import java.text.DecimalFormatSymbols;

public class LocaleManager
{
    private static final LocaleManager INSTANCE = new LocaleManager();

    public static LocaleManager instance()
    {
        return INSTANCE;
    }

    public char getDecimalSeparatorChar()
    {
        return DecimalFormatSymbols.getInstance().getDecimalSeparator();
    }
}

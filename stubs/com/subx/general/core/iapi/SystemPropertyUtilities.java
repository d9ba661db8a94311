// Stand-in for the maker's framework (com.subx): reads system properties.
package com.subx.general.core.iapi;

public class SystemPropertyUtilities
{
    public static int getIntProperty(String name, int defaultValue)
    {
        return Integer.getInteger(name, defaultValue);
    }
}

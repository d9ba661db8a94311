// Stand-in for the maker's framework (com.subx): an unchecked cast.
package com.subx.general.core.iapi.util;

public class ObjectUtilities
{
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object o)
    {
        return (T)o;
    }
}

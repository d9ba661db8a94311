// Stand-in for the maker's framework (com.subx): views an object as one of its interfaces.
package com.subx.general.core.api.adaptable;

public class AdaptableUtilities
{
    /**
     * The object as the requested type, or null when it is not one.
     */
    public static <T> T getInterface(Object adaptable, Class<T> type)
    {
        return type.isInstance(adaptable) ? type.cast(adaptable) : null;
    }
}

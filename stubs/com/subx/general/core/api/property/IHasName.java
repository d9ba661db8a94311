// Stand-in for the maker's framework (com.subx): objects with a name.
package com.subx.general.core.api.property;

public interface IHasName
{
    interface Single
    {
        String getName();
    }
}

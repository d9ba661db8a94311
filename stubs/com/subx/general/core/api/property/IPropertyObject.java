// Stand-in for the maker's framework (com.subx): objects with properties, and their change listener.
package com.subx.general.core.api.property;

public interface IPropertyObject
{
    interface Mutable extends IPropertyObject
    {
    }

    interface Listener
    {
        <T extends IPropertyObject.Mutable, V> void propertyDidChange(T object, XProperty<? super T, V> property, V oldValue, V newValue);
    }
}

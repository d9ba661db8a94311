// Stand-in for the maker's framework (com.subx): a property key of an owner type O with values of type V.
package com.subx.general.core.api.property;

public class XProperty<O, V>
{
    private final String name;
    private final Class<V> type;

    public XProperty(String name, Class<V> type)
    {
        this.name = name;
        this.type = type;
    }

    public V cast(Object value)
    {
        return type.cast(value);
    }

    @Override
    public String toString()
    {
        return name;
    }
}

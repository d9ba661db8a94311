// Stand-in for the maker's framework (com.subx): a property key that any holder can be asked for.
package com.subx.general.core.api.property;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class XAnonymousProperty<T>
{
    public static final Factory cFactory = new Factory();

    private final String name;

    public XAnonymousProperty(String name)
    {
        this.name = name;
    }

    public static class Factory
    {
        private final Map<XProperty<?, ?>, XAnonymousProperty<?>> analogs = new ConcurrentHashMap<>();

        /**
         * The same anonymous key for the same property, every time.
         */
        @SuppressWarnings("unchecked")
        public <V> XAnonymousProperty<V> getAnalog(XProperty<?, V> property)
        {
            return (XAnonymousProperty<V>)analogs.computeIfAbsent(property, p -> new XAnonymousProperty<>(p.toString()));
        }
    }

    @Override
    public String toString()
    {
        return name;
    }
}

// Stand-in for the maker's framework (com.subx): one described key of a preferences group.
package com.subx.general.core.api.preferences;

import java.util.List;
import java.util.function.Function;

public class PreferenceKey
{
    public enum ValueType
    {
        INT, BOOLEAN
    }

    /**
     * One allowed value of a key, with its label.
     */
    public static class Option
    {
        public Option(Object value, String label)
        {
            throw new UnsupportedOperationException();
        }

        public static <T> List<Option> fromList(List<T> items, Function<? super T, ?> value, Function<? super T, String> label)
        {
            throw new UnsupportedOperationException();
        }
    }

    public PreferenceKey(String key, ValueType type)
    {
        throw new UnsupportedOperationException();
    }

    public PreferenceKey(String key, ValueType type, String description)
    {
        throw new UnsupportedOperationException();
    }

    public PreferenceKey(String key, ValueType type, String description, List<Option> options)
    {
        throw new UnsupportedOperationException();
    }

    public String getKey()
    {
        throw new UnsupportedOperationException();
    }
}

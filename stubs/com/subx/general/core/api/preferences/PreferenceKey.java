// Stand-in for the maker's framework (com.subx): one described key of a preferences group.
package com.subx.general.core.api.preferences;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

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
        private final Object value;
        private final String label;

        public Option(Object value, String label)
        {
            this.value = value;
            this.label = label;
        }

        public static <T> List<Option> fromList(List<T> items, Function<? super T, ?> value, Function<? super T, String> label)
        {
            return items.stream().map(item -> new Option(value.apply(item), label.apply(item))).collect(Collectors.toList());
        }
    }

    private final String key;
    private final ValueType type;
    private final String description;
    private final List<Option> options;

    public PreferenceKey(String key, ValueType type)
    {
        this(key, type, null);
    }

    public PreferenceKey(String key, ValueType type, String description)
    {
        this(key, type, description, null);
    }

    public PreferenceKey(String key, ValueType type, String description, List<Option> options)
    {
        this.key = key;
        this.type = type;
        this.description = description;
        this.options = options;
    }

    public String getKey()
    {
        return key;
    }
}

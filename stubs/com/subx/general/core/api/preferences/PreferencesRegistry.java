// Stand-in for the maker's framework (com.subx): the preference groups a preferences page lists.
package com.subx.general.core.api.preferences;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PreferencesRegistry
{
    private static final PreferencesRegistry INSTANCE = new PreferencesRegistry();

    private final Set<Class<? extends AbstractPreferencesGroup>> groups = new LinkedHashSet<>();

    public static PreferencesRegistry instance()
    {
        return INSTANCE;
    }

    public synchronized void registerPreferencesGroup(Class<? extends AbstractPreferencesGroup> groupClass)
    {
        groups.add(groupClass);
    }

    /**
     * The registered groups, in the order they were first registered.
     */
    public synchronized List<Class<? extends AbstractPreferencesGroup>> getPreferencesGroups()
    {
        return List.copyOf(groups);
    }
}

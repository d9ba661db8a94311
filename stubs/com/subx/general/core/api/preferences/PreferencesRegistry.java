// Stand-in for the maker's framework (com.subx): the preference groups a preferences page lists.
package com.subx.general.core.api.preferences;

import java.util.List;

public class PreferencesRegistry
{
    public static PreferencesRegistry instance()
    {
        throw new UnsupportedOperationException();
    }

    public void registerPreferencesGroup(Class<? extends AbstractPreferencesGroup> groupClass)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The registered groups, in the order they were first registered.
     */
    public List<Class<? extends AbstractPreferencesGroup>> getPreferencesGroups()
    {
        throw new UnsupportedOperationException();
    }
}

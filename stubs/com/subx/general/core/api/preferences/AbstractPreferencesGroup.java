// Stand-in for the maker's framework (com.subx): a named group of user preferences.
package com.subx.general.core.api.preferences;

import java.util.List;
import java.util.prefs.Preferences;

public abstract class AbstractPreferencesGroup
{
    protected Preferences prefs;

    /**
     * Reads the group once, so a new group is ready to use.
     */
    protected AbstractPreferencesGroup(String name, Preferences prefs)
    {
        throw new UnsupportedOperationException();
    }

    public String getName()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Writes the group's working values to the store.
     */
    public void save()
    {
        throw new UnsupportedOperationException();
    }

    protected abstract void readPreferences();

    protected abstract void writePreferences();

    /**
     * The keys a preferences page shows for this group.
     */
    public abstract List<PreferenceKey> getKeys();
}

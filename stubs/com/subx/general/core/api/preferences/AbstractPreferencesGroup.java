// Stand-in for the maker's framework (com.subx): a named group of user preferences.
package com.subx.general.core.api.preferences;

import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public abstract class AbstractPreferencesGroup
{
    protected Preferences prefs;

    private final String name;

    /**
     * Reads the group once, so a new group is ready to use.
     */
    protected AbstractPreferencesGroup(String name, Preferences prefs)
    {
        this.name = name;
        this.prefs = prefs;
        readPreferences();
    }

    public String getName()
    {
        return name;
    }

    /**
     * Writes the group's working values to the store.
     */
    public void save()
    {
        writePreferences();
        try
        {
            prefs.flush();
        }
        catch (BackingStoreException e)
        {
            throw new IllegalStateException("Cannot save the preferences " + name, e);
        }
    }

    protected abstract void readPreferences();

    protected abstract void writePreferences();

    /**
     * The keys a preferences page shows for this group.
     */
    public abstract List<PreferenceKey> getKeys();
}

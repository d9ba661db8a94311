// Stand-in for the maker's framework (com.subx): where the user's preferences are stored.
package com.subx.general.core.api.preferences;

import java.util.prefs.Preferences;

public class PreferencesProvider
{
    public static PreferencesProvider instance()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The node of the user preferences that the groups read and write.
     */
    public Preferences getUserPreferences()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * True unless the system property subx.preferences.noCache is set to true.
     */
    public static boolean canCacheValues()
    {
        throw new UnsupportedOperationException();
    }
}

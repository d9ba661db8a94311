// Stand-in for the maker's framework (com.subx): where the user's preferences are stored.
package com.subx.general.core.api.preferences;

import java.util.prefs.Preferences;

public class PreferencesProvider
{
    private static final PreferencesProvider INSTANCE = new PreferencesProvider();

    public static PreferencesProvider instance()
    {
        return INSTANCE;
    }

    /**
     * The node of the user preferences that the groups read and write.
     */
    public Preferences getUserPreferences()
    {
        return Preferences.userRoot().node(System.getProperty("subx.preferences.node", "com/subx/preferences"));
    }

    /**
     * True unless the system property subx.preferences.noCache is set to true.
     */
    public static boolean canCacheValues()
    {
        return !Boolean.getBoolean("subx.preferences.noCache");
    }
}

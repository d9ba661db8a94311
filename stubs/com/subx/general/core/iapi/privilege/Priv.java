// Stand-in for the maker's framework (com.subx): privileged reads of system properties.
package com.subx.general.core.iapi.privilege;

import java.security.PrivilegedAction;

public class Priv
{
    public static PrivilegedAction<Boolean> getBooleanSystemProperty(String name, boolean defaultValue)
    {
        return () -> {
            String value = System.getProperty(name);
            return value == null ? defaultValue : Boolean.parseBoolean(value);
        };
    }

    public static PrivilegedAction<String> getSystemProperty(String name)
    {
        return () -> System.getProperty(name);
    }
}

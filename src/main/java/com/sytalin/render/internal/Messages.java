package com.sytalin.render.internal;

import java.util.ResourceBundle;

/**
 * The texts of this package, from its messages.properties.
 */
class Messages
{
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.sytalin.render.internal.messages");

    private Messages()
    {
    }

    static String getString(String key)
    {
        return BUNDLE.getString(key);
    }
}

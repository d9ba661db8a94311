package com.sytalin.render.internal.spreadsheet;

import java.util.ResourceBundle;

/**
 * The texts of this package, from its messages.properties.
 */
class Messages
{
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.sytalin.render.internal.spreadsheet.messages");

    private Messages()
    {
    }

    static String getString(String key)
    {
        return BUNDLE.getString(key);
    }
}

package com.sytalin.core.api.utilities;

import com.subx.general.core.iapi.html.HtmlHandler;

public class SytalinHTMLUtilities
{
    /**
     * Whether a cell's text is an image tag.
     */
    public static boolean isImage(String value)
    {
        return value != null && HtmlHandler.isImage(value);
    }
}

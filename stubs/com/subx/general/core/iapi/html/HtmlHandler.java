// Stand-in for the maker's framework (com.subx): reads the HTML text of a cell: anchors, images and other HTML.
package com.subx.general.core.iapi.html;

import com.subx.general.core.api.value.IImageManagerClient;
import com.subx.general.core.api.value.SubxImage;

import javax.swing.Icon;

public class HtmlHandler
{
    public enum Type
    {
        ANCHOR, IMAGE, HTML
    }

    public static boolean isHTML(String text)
    {
        throw new UnsupportedOperationException();
    }

    public static boolean isAnchor(String text)
    {
        throw new UnsupportedOperationException();
    }

    public static boolean isImage(String text)
    {
        throw new UnsupportedOperationException();
    }

    public static boolean isSingleImageOrAnchor(String text)
    {
        throw new UnsupportedOperationException();
    }

    public static HtmlHandler getHandler(String text)
    {
        throw new UnsupportedOperationException();
    }

    public Type getType()
    {
        throw new UnsupportedOperationException();
    }

    /** The anchor's text. */
    public String getText()
    {
        throw new UnsupportedOperationException();
    }

    /** The HTML for a label to paint. */
    public String getContents()
    {
        throw new UnsupportedOperationException();
    }

    /** The HTML for a label that measures an image. */
    public String getHtmlText()
    {
        throw new UnsupportedOperationException();
    }

    /** The image named by src, or null when the client has none. */
    public SubxImage getImage(IImageManagerClient client)
    {
        throw new UnsupportedOperationException();
    }

    public Icon getImageIcon(IImageManagerClient client)
    {
        throw new UnsupportedOperationException();
    }

    /** The declared width, 0 when absent. */
    public int getWidth()
    {
        throw new UnsupportedOperationException();
    }

    /** The declared height, 0 when absent. */
    public int getHeight()
    {
        throw new UnsupportedOperationException();
    }
}

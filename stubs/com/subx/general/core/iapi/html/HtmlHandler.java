// Stand-in for the maker's framework (com.subx): reads the HTML text of a cell: anchors, images and other HTML.
package com.subx.general.core.iapi.html;

import com.subx.general.core.api.value.IImageManagerClient;
import com.subx.general.core.api.value.SubxImage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class HtmlHandler
{
    public enum Type
    {
        ANCHOR, IMAGE, HTML
    }

    private static final Pattern ANCHOR_TAG = Pattern.compile("(?is)<a\\s[^>]*\\bhref\\s*=[^>]*>((?:(?!</a).)*)</a\\s*>");
    private static final Pattern IMAGE_TAG = Pattern.compile("(?is)<img\\s[^>]*>");
    private static final Pattern TAG = Pattern.compile("(?s)<[^>]*>");

    private final String text;
    private final Type type;
    private final String src;

    private HtmlHandler(String text)
    {
        this.text = text.trim();
        type = isAnchor(text) ? Type.ANCHOR : isImage(text) ? Type.IMAGE : Type.HTML;
        src = type == Type.IMAGE ? attribute("src", "\"([^\"]*)\"|'([^']*)'|([^\\s>]+)") : null;
    }

    public static boolean isHTML(String text)
    {
        String trimmed = text.trim();
        return trimmed.startsWith("<") && trimmed.endsWith(">");
    }

    public static boolean isAnchor(String text)
    {
        return ANCHOR_TAG.matcher(text.trim()).matches();
    }

    public static boolean isImage(String text)
    {
        return IMAGE_TAG.matcher(text.trim()).matches();
    }

    public static boolean isSingleImageOrAnchor(String text)
    {
        return isAnchor(text) || isImage(text);
    }

    public static HtmlHandler getHandler(String text)
    {
        return new HtmlHandler(text);
    }

    /** The value of the tag attribute, the first group of valuePattern that matched, or null. */
    private String attribute(String name, String valuePattern)
    {
        Matcher m = Pattern.compile("(?i)\\s" + name + "\\s*=\\s*(?:" + valuePattern + ")").matcher(text);
        if (!m.find())
        {
            return null;
        }
        for (int i = 1; ; i++)
        {
            if (m.group(i) != null)
            {
                return m.group(i);
            }
        }
    }

    public Type getType()
    {
        return type;
    }

    /** The anchor's text. */
    public String getText()
    {
        Matcher m = ANCHOR_TAG.matcher(text);
        String inner = m.matches() ? m.group(1) : text;
        return TAG.matcher(inner).replaceAll("").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&nbsp;", "\u00a0").replace("&amp;", "&");
    }

    /** The HTML for a label to paint. */
    public String getContents()
    {
        return text.regionMatches(true, 0, "<html>", 0, 6) ? text : "<html>" + text;
    }

    /** The HTML for a label that measures an image. */
    public String getHtmlText()
    {
        return IMAGE_TAG.matcher(getContents()).replaceAll("");
    }

    /** The image named by src, or null when the client has none. */
    public SubxImage getImage(IImageManagerClient client)
    {
        return client == null || src == null ? null : client.getImage(src);
    }

    public Icon getImageIcon(IImageManagerClient client)
    {
        SubxImage image = getImage(client);
        return image == null ? null : new ImageIcon(image.getImage());
    }

    /** The declared width, 0 when absent. */
    public int getWidth()
    {
        return size("width");
    }

    /** The declared height, 0 when absent. */
    public int getHeight()
    {
        return size("height");
    }

    private int size(String name)
    {
        String value = attribute(name, "[\"']?(\\d+)");
        return value == null ? 0 : Integer.parseInt(value);
    }
}

// Stand-in for the maker's framework (com.subx): loads a bundle's images once each, by name.
package com.subx.render.iapi;

import java.awt.Image;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class AbstractImages
{
    private final Map<String, Image> images = new ConcurrentHashMap<>();
    private final Map<String, Icon> icons = new ConcurrentHashMap<>();

    public Image getImage(String fileName)
    {
        return images.computeIfAbsent(fileName, this::load);
    }

    public Icon getIcon(String fileName)
    {
        return icons.computeIfAbsent(fileName, name -> new ImageIcon(getImage(name)));
    }

    private Image load(String fileName)
    {
        URL url = getClass().getResource(getImagePath() + "/" + fileName);
        if (url == null)
        {
            throw new IllegalArgumentException("No image " + fileName + " in " + getImagePath());
        }
        try
        {
            return ImageIO.read(url);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The folder of the images, beside the subclass's package.
     */
    public abstract String getImagePath();
}

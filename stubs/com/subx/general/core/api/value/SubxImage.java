// Stand-in for the maker's framework (com.subx): an image held by an image manager.
package com.subx.general.core.api.value;

import java.awt.Image;

public class SubxImage
{
    private final Image image;

    public SubxImage(Image image)
    {
        this.image = image;
    }

    public Image getImage()
    {
        return image;
    }
}

// Stand-in for the maker's framework (com.subx): loads a bundle's images once each, by name.
package com.subx.render.iapi;

import java.awt.Image;

import javax.swing.Icon;

public abstract class AbstractImages
{
    public Image getImage(String fileName)
    {
        throw new UnsupportedOperationException();
    }

    public Icon getIcon(String fileName)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The folder of the images, beside the subclass's package.
     */
    public abstract String getImagePath();
}

// Stand-in for the maker's framework (com.subx): a holder of named images.
package com.subx.general.core.api.value;

public interface IImageManagerClient
{
    /**
     * The image kept under that name, or null.
     */
    SubxImage getImage(String name);
}

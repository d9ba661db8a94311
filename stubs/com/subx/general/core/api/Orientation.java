// Stand-in for the maker's framework (com.subx): the two orientations of a bar.
package com.subx.general.core.api;

public enum Orientation
{
    HORIZONTAL, VERTICAL
}

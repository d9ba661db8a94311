// Stand-in for the maker's framework (com.subx): text alignments.
package com.subx.general.core.api.value;

public interface Alignment
{
    enum HorizontalAlignment
    {
        Left, Center, Right, Automatic
    }

    enum VerticalAlignment
    {
        Top, Middle, Bottom
    }
}

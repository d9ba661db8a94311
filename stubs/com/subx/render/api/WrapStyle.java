// Stand-in for the maker's framework (com.subx): how text wraps in a cell.
package com.subx.render.api;

public enum WrapStyle
{
    /** Lines break only at line breaks. */
    ONLY_AT_BREAKS,
    /** Lines break between words, and inside a word longer than the width. */
    INSIDE_LONG_WORDS
}

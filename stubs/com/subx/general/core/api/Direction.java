// Stand-in for the maker's framework (com.subx): the four sides of a rectangle.
package com.subx.general.core.api;

public enum Direction
{
    cLeft, cRight, cUp, cDown
}

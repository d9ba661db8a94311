// Stand-in for the maker's framework (com.subx): the coordinate that XCoordinate.cFactory makes.
package com.subx.general.core.api.region;

import java.util.Arrays;

/**
 * An immutable coordinate; its Writable subclass is the mutable one. Equal by value across both.
 */
class Coordinate implements XCoordinate
{
    final int[] indexes;

    /**
     * Keeps the array itself: callers hand over a copy.
     */
    Coordinate(int[] indexes)
    {
        this.indexes = indexes;
    }

    @Override
    public int getArity()
    {
        return indexes.length;
    }

    @Override
    public int get(int dimension)
    {
        return indexes[dimension];
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof Coordinate c && Arrays.equals(indexes, c.indexes);
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(indexes);
    }

    @Override
    public String toString()
    {
        return Arrays.toString(indexes);
    }

    static final class Writable extends Coordinate implements XCoordinate.Mutable
    {
        Writable(int[] indexes)
        {
            super(indexes);
        }

        @Override
        public void set(int dimension, int index)
        {
            indexes[dimension] = index;
        }

        @Override
        public void setAllDimensions(int index)
        {
            Arrays.fill(indexes, index);
        }
    }
}

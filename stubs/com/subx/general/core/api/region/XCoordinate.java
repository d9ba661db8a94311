// Stand-in for the maker's framework (com.subx): one point of an n-dimensional table, an index per dimension.
package com.subx.general.core.api.region;

public interface XCoordinate
{
    Factory cFactory = new Factory();

    int getArity();

    /**
     * The index in that dimension; Integer.MIN_VALUE where it is unspecified.
     */
    int get(int dimension);

    interface Mutable extends XCoordinate
    {
        void set(int dimension, int index);

        void setAllDimensions(int index);
    }

    final class Factory
    {
        /**
         * A coordinate of that many dimensions, all unspecified.
         */
        public Mutable createMutable(int arity)
        {
            Mutable coordinate = new Coordinate.Writable(new int[arity]);
            coordinate.setAllDimensions(Integer.MIN_VALUE);
            return coordinate;
        }

        public XCoordinate create(int... indexes)
        {
            return new Coordinate(indexes.clone());
        }
    }
}

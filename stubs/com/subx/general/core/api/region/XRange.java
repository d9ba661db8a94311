// Stand-in for the maker's framework (com.subx): a box of index ranges, one per dimension.
package com.subx.general.core.api.region;

import java.util.stream.Stream;

public interface XRange
{
    Factory cFactory = new Factory();

    int getArity();

    int getFrom(int dimension);

    int getTo(int dimension);

    Mutable mutableCopy();

    /**
     * Every coordinate in the range, the last dimension varying fastest.
     */
    Stream<XCoordinate> stream();

    interface Mutable extends XRange
    {
        /**
         * Restricts one dimension to from..to, both included.
         */
        void setRange(int dimension, int from, int to);

        /**
         * Narrows each dimension the coordinate specifies to that one index.
         */
        void setWhereSpecified(XCoordinate where);
    }

    final class Factory
    {
        public Mutable createMutable(int[] from, int[] to)
        {
            return new Range(from.clone(), to.clone());
        }
    }
}

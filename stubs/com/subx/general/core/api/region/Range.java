// Stand-in for the maker's framework (com.subx): the range that XRange.cFactory makes.
package com.subx.general.core.api.region;

import java.util.stream.IntStream;
import java.util.stream.Stream;

/**
 * A box of index ranges, from and to both included; a dimension with from > to is empty.
 */
final class Range implements XRange.Mutable
{
    private final int[] from;
    private final int[] to;

    /**
     * Keeps the arrays themselves: callers hand over copies.
     */
    Range(int[] from, int[] to)
    {
        this.from = from;
        this.to = to;
    }

    @Override
    public int getArity()
    {
        return from.length;
    }

    @Override
    public int getFrom(int dimension)
    {
        return from[dimension];
    }

    @Override
    public int getTo(int dimension)
    {
        return to[dimension];
    }

    @Override
    public XRange.Mutable mutableCopy()
    {
        return new Range(from.clone(), to.clone());
    }

    @Override
    public void setRange(int dimension, int from, int to)
    {
        this.from[dimension] = from;
        this.to[dimension] = to;
    }

    @Override
    public void setWhereSpecified(XCoordinate where)
    {
        for (int d = 0; d < from.length; d++)
        {
            int index = where.get(d);
            if (index != Integer.MIN_VALUE)
            {
                setRange(d, index, index);
            }
        }
    }

    @Override
    public Stream<XCoordinate> stream()
    {
        int[] lo = from.clone();
        int[] hi = to.clone();
        if (IntStream.range(0, lo.length).anyMatch(d -> lo[d] > hi[d]))
        {
            return Stream.empty();
        }
        return Stream.iterate(lo, c -> c != null, c -> next(c, lo, hi)).map(Coordinate::new);
    }

    /**
     * The coordinate after c, counting like an odometer (last dimension fastest), or null after the last.
     */
    private static int[] next(int[] c, int[] lo, int[] hi)
    {
        int[] n = c.clone();
        for (int d = n.length - 1; d >= 0; d--)
        {
            if (n[d] < hi[d])
            {
                n[d]++;
                return n;
            }
            n[d] = lo[d];
        }
        return null;
    }
}

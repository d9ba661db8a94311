// Stand-in for the maker's framework (com.subx): orders named objects by name.
package com.subx.general.core.iapi;

import com.subx.general.core.api.property.IHasName;

import java.util.Comparator;

public class NameComparator implements Comparator<IHasName.Single>
{
    private final Comparator<String> order;

    /**
     * @param ignoreCase whether upper and lower case sort together
     */
    public NameComparator(boolean ignoreCase)
    {
        order = ignoreCase ? String.CASE_INSENSITIVE_ORDER : Comparator.naturalOrder();
    }

    @Override
    public int compare(IHasName.Single a, IHasName.Single b)
    {
        return order.compare(a.getName(), b.getName());
    }
}

// Stand-in for the maker's framework (com.subx): orders named objects by name.
package com.subx.general.core.iapi;

import com.subx.general.core.api.property.IHasName;

import java.util.Comparator;

public class NameComparator implements Comparator<IHasName.Single>
{
    /**
     * @param ignoreCase whether upper and lower case sort together
     */
    public NameComparator(boolean ignoreCase)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int compare(IHasName.Single a, IHasName.Single b)
    {
        throw new UnsupportedOperationException();
    }
}

package com.sytalin.engine.iapi;

import com.sytalin.engine.api.QItem;
import com.subx.general.core.api.property.XAnonymousProperty;

/**
 * An item of a category.
 */
public class QInternalItem implements QItem, QInternalNode
{
    QInternalItem(QInternalCategory category, String name)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getName()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setName(String name)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isLegalName(String name)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QInternalCategory getCategory()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getItemIndex()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QInternalItem getFirstItem()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QInternalItem getLastItem()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The number the name reads as, or null.
     */
    @Override
    public Double getValue()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isSummaryItem()
    {
        throw new UnsupportedOperationException();
    }

    public void setSummaryItem(boolean summaryItem)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public <T> T get(XAnonymousProperty<T> key)
    {
        throw new UnsupportedOperationException();
    }

    public <T> void set(XAnonymousProperty<T> key, T value)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The item's value for a descriptor label, or null.
     */
    public String getDescriptorValue(String label)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Sets the value, and tells the structure listeners of every table sharing the category.
     */
    public void setDescriptorValue(String label, String value)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString()
    {
        throw new UnsupportedOperationException();
    }
}

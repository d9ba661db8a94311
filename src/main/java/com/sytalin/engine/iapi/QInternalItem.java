package com.sytalin.engine.iapi;

import com.sytalin.engine.api.QItem;
import com.subx.general.core.api.property.XAnonymousProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * An item of a category.
 */
public class QInternalItem implements QItem, QInternalNode
{
    private final QInternalCategory category;
    private final int index;
    private final Map<XAnonymousProperty<?>, Object> properties = new HashMap<>();
    private final Map<String, String> descriptorValues = new HashMap<>();
    private String name;
    private boolean summaryItem;

    /**
     * Made by the category just before it appends the item, so the index is the current item count.
     */
    QInternalItem(QInternalCategory category, String name)
    {
        this.category = category;
        this.name = name;
        index = category.getItems().size();
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public boolean isLegalName(String name)
    {
        return name != null && !name.isBlank()
                && category.getItems().stream().noneMatch(item -> item != this && item.name.trim().equals(name.trim()));
    }

    @Override
    public QInternalCategory getCategory()
    {
        return category;
    }

    @Override
    public int getItemIndex()
    {
        return index;
    }

    @Override
    public QInternalItem getFirstItem()
    {
        return this;
    }

    @Override
    public QInternalItem getLastItem()
    {
        return this;
    }

    /**
     * The number the name reads as, or null.
     */
    @Override
    public Double getValue()
    {
        try
        {
            return Double.valueOf(name.trim());
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    @Override
    public boolean isSummaryItem()
    {
        return summaryItem;
    }

    public void setSummaryItem(boolean summaryItem)
    {
        this.summaryItem = summaryItem;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(XAnonymousProperty<T> key)
    {
        return (T)properties.get(key);
    }

    public <T> void set(XAnonymousProperty<T> key, T value)
    {
        properties.compute(key, (k, old) -> value);
    }

    /**
     * The item's value for a descriptor label, or null.
     */
    public String getDescriptorValue(String label)
    {
        return descriptorValues.get(label);
    }

    /**
     * Sets the value, and tells the structure listeners of every table sharing the category.
     */
    public void setDescriptorValue(String label, String value)
    {
        descriptorValues.compute(label, (k, old) -> value);
        category.getMatrices().forEach(matrix -> matrix.fireItemDescriptorValueChanged(this, label));
    }

    @Override
    public String toString()
    {
        return name;
    }
}

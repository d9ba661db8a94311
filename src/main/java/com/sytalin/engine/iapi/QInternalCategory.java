package com.sytalin.engine.iapi;

import com.sytalin.engine.api.ICategoryStructureAdvisor;
import com.sytalin.engine.api.QCategory;
import com.sytalin.engine.iapi.time.TimeCategoryConfiguration;
import com.subx.general.core.api.numberformat.INumberFormat;
import com.subx.general.core.api.property.XAnonymousProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A category: its items in order, and the tables that share it.
 */
public class QInternalCategory implements QCategory
{
    /**
     * Whether a numeric header takes its colour from the item number format.
     */
    public static final boolean cUseCategoryItemFormats = true;

    private final String name;
    private final List<QInternalItem> items = new ArrayList<>();
    final List<QInternalMatrix> matrices = new ArrayList<>();
    private final Map<XAnonymousProperty<?>, Object> properties = new HashMap<>();
    private ICategoryStructureAdvisor advisor;
    private INumberFormat itemNumberFormat;
    private TimeCategoryConfiguration timeConfiguration;

    public QInternalCategory(String name, String... itemNames)
    {
        this.name = name;
        for (String itemName : itemNames)
        {
            addItem(itemName);
        }
    }

    @Override
    public String getName()
    {
        return name;
    }

    public QInternalItem addItem(String name)
    {
        QInternalItem item = new QInternalItem(this, name);
        items.add(item);
        return item;
    }

    public List<QInternalItem> getItems()
    {
        return Collections.unmodifiableList(items);
    }

    @Override
    public QInternalItem getItemAt(int index)
    {
        return items.get(index);
    }

    /**
     * The tables that share the category, in the order they were made.
     */
    public List<QInternalMatrix> getMatrices()
    {
        return Collections.unmodifiableList(matrices);
    }

    @Override
    public boolean isLinked()
    {
        return matrices.size() > 1;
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

    @Override
    public ICategoryStructureAdvisor getCategoryStructureAdvisor()
    {
        return advisor;
    }

    public void setCategoryStructureAdvisor(ICategoryStructureAdvisor advisor)
    {
        this.advisor = advisor;
    }

    /**
     * The format of the values of numeric items.
     */
    public INumberFormat getItemNumberFormat()
    {
        return itemNumberFormat;
    }

    public void setItemNumberFormat(INumberFormat format)
    {
        itemNumberFormat = format;
    }

    /**
     * The configuration of a time category, null for any other.
     */
    public TimeCategoryConfiguration getTimeConfiguration()
    {
        return timeConfiguration;
    }

    public void setTimeConfiguration(TimeCategoryConfiguration configuration)
    {
        timeConfiguration = configuration;
    }

    /**
     * The coarser time category above this one, or null.
     */
    public QInternalCategory getParentCategory()
    {
        return timeConfiguration == null ? null : timeConfiguration.getParentCategory();
    }

    /**
     * The finer time category below this one, or null.
     */
    public QInternalCategory getChildCategory()
    {
        return timeConfiguration == null ? null : timeConfiguration.getChildCategory();
    }

    @Override
    public String toString()
    {
        return name;
    }
}

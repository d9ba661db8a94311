package com.sytalin.engine.iapi;

import com.sytalin.engine.api.ICategoryStructureAdvisor;
import com.sytalin.engine.api.QCategory;
import com.sytalin.engine.iapi.time.TimeCategoryConfiguration;
import com.subx.general.core.api.numberformat.INumberFormat;
import com.subx.general.core.api.property.XAnonymousProperty;

import java.util.List;

/**
 * A category: its items in order, and the tables that share it.
 */
public class QInternalCategory implements QCategory
{
    /**
     * Whether a numeric header takes its colour from the item number format.
     */
    public static final boolean cUseCategoryItemFormats = true;

    public QInternalCategory(String name, String... itemNames)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getName()
    {
        throw new UnsupportedOperationException();
    }

    public QInternalItem addItem(String name)
    {
        throw new UnsupportedOperationException();
    }

    public List<QInternalItem> getItems()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QInternalItem getItemAt(int index)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The tables that share the category, in the order they were made.
     */
    public List<QInternalMatrix> getMatrices()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isLinked()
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

    @Override
    public ICategoryStructureAdvisor getCategoryStructureAdvisor()
    {
        throw new UnsupportedOperationException();
    }

    public void setCategoryStructureAdvisor(ICategoryStructureAdvisor advisor)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The format of the values of numeric items.
     */
    public INumberFormat getItemNumberFormat()
    {
        throw new UnsupportedOperationException();
    }

    public void setItemNumberFormat(INumberFormat format)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The configuration of a time category, null for any other.
     */
    public TimeCategoryConfiguration getTimeConfiguration()
    {
        throw new UnsupportedOperationException();
    }

    public void setTimeConfiguration(TimeCategoryConfiguration configuration)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The coarser time category above this one, or null.
     */
    public QInternalCategory getParentCategory()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The finer time category below this one, or null.
     */
    public QInternalCategory getChildCategory()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString()
    {
        throw new UnsupportedOperationException();
    }
}

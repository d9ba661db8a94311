package com.sytalin.engine.iapi;

import com.sytalin.engine.api.QCell;
import com.sytalin.engine.api.QValue;
import com.subx.general.core.api.property.XAnonymousProperty;
import com.subx.general.core.api.region.XCoordinate;
import com.subx.general.core.api.value.XDateTime;

/**
 * A cell of a table; it is its own value.
 */
public class QInternalCell implements QCell, QValue
{
    public static final XAnonymousProperty<Boolean> flag1 = new XAnonymousProperty<>("flag1");
    public static final XAnonymousProperty<Boolean> flag2 = new XAnonymousProperty<>("flag2");

    QInternalCell(QInternalMatrix matrix, XCoordinate location)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public XCoordinate getLocation()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QValue getValue()
    {
        return this;
    }

    @Override
    public boolean canSetValue()
    {
        throw new UnsupportedOperationException();
    }

    public boolean isCalculated()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Type getType()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isEmpty()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isError()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isString()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isNumber()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isDate()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public double getNumberValue()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public XDateTime getDateValue()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean getBooleanValue()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getStringRepresentation()
    {
        throw new UnsupportedOperationException();
    }

    public String getStringValue()
    {
        throw new UnsupportedOperationException();
    }

    public <T> T getCellProperty(XAnonymousProperty<T> key)
    {
        throw new UnsupportedOperationException();
    }

    public <T> void setCellProperty(XAnonymousProperty<T> key, T value)
    {
        throw new UnsupportedOperationException();
    }

    public boolean getFlag1()
    {
        throw new UnsupportedOperationException();
    }

    public boolean getFlag2()
    {
        throw new UnsupportedOperationException();
    }
}

/*
 * Stores one table cell's location, raw value, calculated flag and keyed properties, and serves as
 * its own QValue. The set method turns numbers into Double, getType classifies the stored object,
 * and each kind test and getter works from that type or from the raw object. Properties live in a
 * plain map, and the two flag getters read boolean keys from it.
 */
package com.sytalin.engine.iapi;

import com.sytalin.engine.api.QCell;
import com.sytalin.engine.api.QValue;
import com.subx.general.core.api.property.XAnonymousProperty;
import com.subx.general.core.api.region.XCoordinate;
import com.subx.general.core.api.value.XDateTime;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * A cell of a table; it is its own value.
 */
public class QInternalCell implements QCell, QValue
{
    public static final XAnonymousProperty<Boolean> flag1 = new XAnonymousProperty<>("flag1");
    public static final XAnonymousProperty<Boolean> flag2 = new XAnonymousProperty<>("flag2");

    private final XCoordinate location;
    private final Map<XAnonymousProperty<?>, Object> properties = new HashMap<>();
    private Object value;
    private boolean calculated;

    QInternalCell(QInternalMatrix matrix, XCoordinate location)
    {
        this.location = location;
    }

    /**
     * Sets the value (a number kept as a double) and whether it was computed.
     */
    void set(Object value, boolean calculated)
    {
        // Widening each Number to Double lets getType see integers, longs or BigDecimals as
        // Number; for example Integer 3 is stored as 3.0.
        this.value = value instanceof Number ? (Object)((Number)value).doubleValue() : value;
        this.calculated = calculated;
    }

    @Override
    public XCoordinate getLocation()
    {
        return location;
    }

    @Override
    public QValue getValue()
    {
        return this;
    }

    @Override
    public boolean canSetValue()
    {
        return !calculated;
    }

    public boolean isCalculated()
    {
        return calculated;
    }

    @Override
    public Type getType()
    {
        // Checks run in this order, and any non-null object not matched earlier falls through to
        // Error.
        return value == null ? Type.Empty : value instanceof Double ? Type.Number : value instanceof String ? Type.String
                : value instanceof XDateTime ? Type.Date : value instanceof Boolean ? Type.Boolean : Type.Error;
    }

    @Override
    public boolean isEmpty()
    {
        return getType() == Type.Empty;
    }

    @Override
    public boolean isError()
    {
        return getType() == Type.Error;
    }

    @Override
    public boolean isString()
    {
        return getType() == Type.String;
    }

    @Override
    public boolean isNumber()
    {
        return getType() == Type.Number;
    }

    @Override
    public boolean isDate()
    {
        return getType() == Type.Date;
    }

    @Override
    public double getNumberValue()
    {
        // Booleans read as 1 or 0, while strings, dates, errors and empty read as 0.
        return value instanceof Double ? (Double)value : value instanceof Boolean ? ((Boolean)value ? 1 : 0) : 0;
    }

    @Override
    public XDateTime getDateValue()
    {
        return value instanceof XDateTime ? (XDateTime)value : null;
    }

    @Override
    public boolean getBooleanValue()
    {
        // A number is true when non-zero, and a string only when it equals true ignoring case, so
        // "True" gives true and "yes" gives false.
        return value instanceof Boolean ? (Boolean)value : value instanceof Double ? (Double)value != 0
                : value instanceof String && ((String)value).equalsIgnoreCase("true");
    }

    @Override
    public String getStringRepresentation()
    {
        switch (getType())
        {
            case Number:
                double d = (Double)value;
                // Going through Double.toString and BigDecimal drops trailing zeros, and
                // toPlainString stops 2500.0 from becoming 2.5E+3, so it shows as 2500. NaN and
                // the infinities cannot become a BigDecimal, so they keep Double.toString.
                return Double.isFinite(d) ? new BigDecimal(Double.toString(d)).stripTrailingZeros().toPlainString() : Double.toString(d);
            case String:
                return (String)value;
            case Date:
                return ((XDateTime)value).getDisplayString();
            case Boolean:
                return (Boolean)value ? "TRUE" : "FALSE";
            case Error:
                Throwable error = (Throwable)value;
                // Shows the throwable's message, or its class name when the message is null.
                return error.getMessage() != null ? error.getMessage() : error.getClass().getName();
            default:
                return "";
        }
    }

    public String getStringValue()
    {
        return getStringRepresentation();
    }

    @SuppressWarnings("unchecked")
    public <T> T getCellProperty(XAnonymousProperty<T> key)
    {
        return (T)properties.get(key);
    }

    public <T> void setCellProperty(XAnonymousProperty<T> key, T value)
    {
        // Map.compute removes the key when the new value is null, so setting null clears the
        // property.
        properties.compute(key, (k, old) -> value);
    }

    public boolean getFlag1()
    {
        // Only a stored TRUE counts, so a missing or null property reads as false.
        return Boolean.TRUE.equals(getCellProperty(flag1));
    }

    public boolean getFlag2()
    {
        return Boolean.TRUE.equals(getCellProperty(flag2));
    }
}

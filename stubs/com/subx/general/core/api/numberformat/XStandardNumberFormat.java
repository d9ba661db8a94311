// Stand-in for the maker's framework (com.subx): a number format built from a pattern.
package com.subx.general.core.api.numberformat;

import com.subx.general.core.api.value.XTypedValue;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Locale;

public class XStandardNumberFormat implements INumberFormat.Single, IHasDateTimeFormat.Single
{
    public static final Factory cFactory = new Factory();

    /** Marks a gap as wide as the character after it. */
    public static final char cSpacerChar = '\u0001';

    /** Marks the character after it as the one repeated to fill the cell. */
    public static final char cRepeaterChar = '\u0002';

    public static class Factory
    {
        /**
         * The General format.
         */
        public XStandardNumberFormat getDefaultFormat(Locale locale)
        {
            throw new UnsupportedOperationException();
        }
    }

    public XStandardNumberFormat(String pattern)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String format(XTypedValue value)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String format(double value)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * With longest set, the widest text the format gives for the value, for sizing.
     */
    public String format(XTypedValue value, boolean longest)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The text laid out for the space available; it may hold spacer and repeater marks.
     */
    public String format(XTypedValue value, Graphics2D g, FontMetrics fm, Rectangle available)
    {
        throw new UnsupportedOperationException();
    }

    public boolean hasSpecialLayoutSpacing(double value)
    {
        throw new UnsupportedOperationException();
    }

    public boolean isDateTime()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public QNumberFormatType getType()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Color getTextColor(double value)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public INumberFormat getInputNumberFormat()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isShowTimeZone()
    {
        throw new UnsupportedOperationException();
    }
}

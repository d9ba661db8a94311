package com.sytalin.core.iapi;

import com.sytalin.core.api.QFormat;
import com.sytalin.core.api.grid.format.QItemDescriptorFormat;
import com.sytalin.core.api.grid.format.QSingleCellFormat;
import com.sytalin.core.iapi.view.spreadsheet.QNodeFormatMutable;
import com.subx.general.core.api.numberformat.INumberFormat;
import com.subx.general.core.api.paint.SubxColor;
import com.subx.general.core.api.paint.SubxPaint;
import com.subx.general.core.api.property.XProperty;
import com.subx.general.core.api.value.Alignment;

import java.awt.Color;
import java.awt.Font;
import java.util.Set;

/**
 * A format: the values set on it, read through to its parent for the rest, and to the defaults
 * at the root. It serves cells, nodes and descriptors.
 */
public class SimpleFormat implements QSingleCellFormat, QNodeFormatMutable, QItemDescriptorFormat
{
    /**
     * @param parent the format read for what is not set here, or null for the defaults
     */
    public SimpleFormat(SimpleFormat parent)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * The format with the font, foreground and background replaced and the rest read through.
     */
    public static QFormat.Single create(QSingleCellFormat format, Font font, SubxColor foreground, SubxPaint background)
    {
        throw new UnsupportedOperationException();
    }

    public <V> V get(XProperty<?, V> property)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Sets the value; null removes it, so the parent's shows again.
     */
    public <V> void set(XProperty<?, V> property, V value)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Sets a value that conditional formatting gives.
     */
    public <V> void setConditional(XProperty<? super QFormat, V> property, V value)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Set<XProperty<? super QFormat, ?>> getConditionalModifiedProperties()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Whether a value is set on this format itself, not read through.
     */
    public boolean isSet(XProperty<?, ?> property)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Color getForegroundColor()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public SubxPaint getBackgroundColor()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Alignment.HorizontalAlignment getHorizontalAlignment()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Alignment.VerticalAlignment getVerticalAlignment()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getFontFace()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public double getFontSize()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isFontBold()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isFontItalic()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isFontStrikethrough()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isFontUnderline()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public INumberFormat.Single getNumberFormat()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getPrimaryWidth()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getPrimaryHeight()
    {
        throw new UnsupportedOperationException();
    }
}

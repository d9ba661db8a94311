/*
 * A format keeps the values set on it in a map and has an optional parent. get looks in its own
 * map first, then asks the parent, and at the root uses cDefaults, so a property set nowhere reads
 * its default. set with null uncovers the parent's value, and setConditional also records the key
 * for getConditionalModifiedProperties. create wraps a cell format in a child that overrides only
 * the font and colours. One class serves as cell, node and descriptor format.
 */
package com.sytalin.core.iapi;

import com.sytalin.core.api.QFormat;
import com.sytalin.core.api.grid.format.QItemDescriptorFormat;
import com.sytalin.core.api.grid.format.QSingleCellFormat;
import com.sytalin.core.iapi.view.spreadsheet.QNodeFormatMutable;
import com.subx.general.core.api.numberformat.INumberFormat;
import com.subx.general.core.api.numberformat.XStandardNumberFormat;
import com.subx.general.core.api.paint.SubxColor;
import com.subx.general.core.api.paint.SubxPaint;
import com.subx.general.core.api.property.XProperty;
import com.subx.general.core.api.value.Alignment;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A format: the values set on it, read through to its parent for the rest, and to the defaults
 * at the root. It serves cells, nodes and descriptors.
 */
public class SimpleFormat implements QSingleCellFormat, QNodeFormatMutable, QItemDescriptorFormat
{
    /**
     * Every key behind a primitive getter has an entry here, so unboxing in those getters finds a
     * value even at the root. The width defaults to 80, and the height comes from
     * QNodeFormatMutable.
     */
    private static final Map<XProperty<?, ?>, Object> cDefaults = Map.ofEntries(
        Map.entry(fontFace, "Dialog"),
        Map.entry(fontSize, 12.0),
        Map.entry(fontBold, false),
        Map.entry(fontItalic, false),
        Map.entry(fontStrikethrough, false),
        Map.entry(fontUnderline, false),
        Map.entry(foregroundColor, Color.BLACK),
        Map.entry(backgroundColor, SubxColor.WHITE),
        Map.entry(horizontalAlignment, Alignment.HorizontalAlignment.Automatic),
        Map.entry(verticalAlignment, Alignment.VerticalAlignment.Bottom),
        Map.entry(numberFormat, XStandardNumberFormat.cFactory.getDefaultFormat(null)),
        Map.entry(primaryWidth, 80),
        Map.entry(primaryHeight, QNodeFormatMutable.getDefaultPrimaryHeight()),
        Map.entry(wordWrap, false));

    /**
     * Null marks a root format, which reads cDefaults.
     */
    private final SimpleFormat parent;
    private final Map<XProperty<?, ?>, Object> values = new HashMap<>();
    /**
     * Only setConditional adds to this set, and nothing in this class removes from it.
     */
    private final Set<XProperty<? super QFormat, ?>> conditional = new HashSet<>();

    /**
     * @param parent the format read for what is not set here, or null for the defaults
     */
    public SimpleFormat(SimpleFormat parent)
    {
        this.parent = parent;
    }

    /**
     * The format with the font, foreground and background replaced and the rest read through.
     */
    public static QFormat.Single create(QSingleCellFormat format, Font font, SubxColor foreground, SubxPaint background)
    {
        // The cast requires the format to be a SimpleFormat; a null format gives a child that
        // reads the defaults.
        SimpleFormat result = new SimpleFormat((SimpleFormat)format);
        Map<TextAttribute, ?> attributes = font.getAttributes();
        result.set(fontFace, font.getName());
        // getSize2D returns a float, which is widened here because the fontSize key holds Double
        // values, like its default of 12.0.
        result.set(fontSize, (double)font.getSize2D());
        result.set(fontBold, font.isBold());
        result.set(fontItalic, font.isItalic());
        // The result is true only when the font carries exactly UNDERLINE_ON; a missing attribute
        // gives false, because equals(null) is false.
        result.set(fontUnderline, TextAttribute.UNDERLINE_ON.equals(attributes.get(TextAttribute.UNDERLINE)));
        result.set(fontStrikethrough, TextAttribute.STRIKETHROUGH_ON.equals(attributes.get(TextAttribute.STRIKETHROUGH)));
        result.set(foregroundColor, foreground);
        result.set(backgroundColor, background);
        return result;
    }

    public <V> V get(XProperty<?, V> property)
    {
        Object value = values.get(property);
        if (value == null)
        {
            // Suppose a child sets only fontBold and its parent sets fontSize to 14. Then
            // child.get(fontSize) gives 14 from the parent, and child.get(foregroundColor) passes
            // through the parent to the root default, black.
            value = parent == null ? cDefaults.get(property) : parent.get(property);
        }
        return property.cast(value);
    }

    /**
     * Sets the value; null removes it, so the parent's shows again.
     */
    public <V> void set(XProperty<?, V> property, V value)
    {
        if (value == null)
        {
            values.remove(property);
        }
        else
        {
            values.put(property, value);
        }
    }

    /**
     * Sets a value that conditional formatting gives.
     */
    public <V> void setConditional(XProperty<? super QFormat, V> property, V value)
    {
        set(property, value);
        // The key is recorded after the value is stored, so a null value is recorded even though
        // set removed it.
        conditional.add(property);
    }

    @Override
    public Set<XProperty<? super QFormat, ?>> getConditionalModifiedProperties()
    {
        // The result is a read-only view, so later setConditional calls show through it.
        return Collections.unmodifiableSet(conditional);
    }

    /**
     * Whether a value is set on this format itself, not read through.
     */
    public boolean isSet(XProperty<?, ?> property)
    {
        // The result is true even when the value equals the parent's.
        return values.containsKey(property);
    }

    @Override
    public Color getForegroundColor()
    {
        return get(foregroundColor);
    }

    @Override
    public SubxPaint getBackgroundColor()
    {
        return get(backgroundColor);
    }

    @Override
    public Alignment.HorizontalAlignment getHorizontalAlignment()
    {
        return get(horizontalAlignment);
    }

    @Override
    public Alignment.VerticalAlignment getVerticalAlignment()
    {
        return get(verticalAlignment);
    }

    @Override
    public String getFontFace()
    {
        return get(fontFace);
    }

    @Override
    public double getFontSize()
    {
        return get(fontSize);
    }

    @Override
    public boolean isFontBold()
    {
        return get(fontBold);
    }

    @Override
    public boolean isFontItalic()
    {
        return get(fontItalic);
    }

    @Override
    public boolean isFontStrikethrough()
    {
        return get(fontStrikethrough);
    }

    @Override
    public boolean isFontUnderline()
    {
        return get(fontUnderline);
    }

    @Override
    public INumberFormat.Single getNumberFormat()
    {
        return get(numberFormat);
    }

    @Override
    public int getPrimaryWidth()
    {
        // A width of 0 hides the column; the height getter below works the same way for rows.
        return get(primaryWidth);
    }

    @Override
    public int getPrimaryHeight()
    {
        return get(primaryHeight);
    }
}

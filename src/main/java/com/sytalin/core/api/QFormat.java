/*
 * Defines the property keys for text colour, background, and horizontal and vertical alignment,
 * which formats share with the font keys of IHasFont. Single adds typed getters for those four
 * values. SimpleFormat uses these keys, together with the font keys, to store and look up values.
 */
package com.sytalin.core.api;

import com.subx.general.core.api.paint.SubxPaint;
import com.subx.general.core.api.property.IHasFont;
import com.subx.general.core.api.property.XProperty;
import com.subx.general.core.api.value.Alignment;

import java.awt.Color;

/**
 * The keys of a format's properties; a Single reads one format's values.
 */
public interface QFormat extends IHasFont
{
    XProperty<QFormat, Color> foregroundColor = new XProperty<>("foregroundColor", Color.class);
    /**
     * The background key is typed SubxPaint rather than Color, so a value set under it need not be
     * a plain colour.
     */
    XProperty<QFormat, SubxPaint> backgroundColor = new XProperty<>("backgroundColor", SubxPaint.class);
    XProperty<QFormat, Alignment.HorizontalAlignment> horizontalAlignment = new XProperty<>("horizontalAlignment", Alignment.HorizontalAlignment.class);
    XProperty<QFormat, Alignment.VerticalAlignment> verticalAlignment = new XProperty<>("verticalAlignment", Alignment.VerticalAlignment.class);

    /**
     * SimpleFormat implements these getters, and each one reads its value through the parent
     * chain.
     */
    interface Single extends QFormat
    {
        Color getForegroundColor();

        SubxPaint getBackgroundColor();

        Alignment.HorizontalAlignment getHorizontalAlignment();

        Alignment.VerticalAlignment getVerticalAlignment();
    }
}

/*
 * Per-cell state handed to renderers: the cell's text, which a renderer can also replace, plus
 * format, focus, highlight, selection, printing state, automatic alignment, projection and matrix.
 * isHovered defaults to false and getWrapStyle to ONLY_AT_BREAKS, so implementations override them
 * only when they track hovering or wrapping.
 */
package com.sytalin.render.api.grid;

import com.sytalin.core.api.QFormat;
import com.sytalin.core.api.grid.QProjection;
import com.sytalin.engine.api.QMatrix;
import com.subx.general.core.api.property.XAnonymousProperty;
import com.subx.general.core.api.value.Alignment;
import com.subx.render.api.WrapStyle;

public interface QCellContext
{
    String getStringValue();

    void setStringValue(String stringValue);

    <T> T getProperty(XAnonymousProperty<T> property);

    boolean isFocused();

    QFormat.Single getFormat();

    boolean isHighlit();

    boolean isSelected();

    boolean isPrinting();

    Alignment.HorizontalAlignment getAutomaticAlignment();

    QProjection getProjection();

    QMatrix getMatrix();


    default boolean isHovered()
    {
        return false;
    }

    default WrapStyle getWrapStyle()
    {
        return WrapStyle.ONLY_AT_BREAKS;
    }
}

// Stand-in for the maker's framework (com.subx): objects with a font, and the keys of its parts.
package com.subx.general.core.api.property;

public interface IHasFont
{
    XProperty<IHasFont, String> fontFace = new XProperty<>("fontFace", String.class);
    XProperty<IHasFont, Double> fontSize = new XProperty<>("fontSize", Double.class);
    XProperty<IHasFont, Boolean> fontBold = new XProperty<>("fontBold", Boolean.class);
    XProperty<IHasFont, Boolean> fontItalic = new XProperty<>("fontItalic", Boolean.class);
    XProperty<IHasFont, Boolean> fontStrikethrough = new XProperty<>("fontStrikethrough", Boolean.class);
    XProperty<IHasFont, Boolean> fontUnderline = new XProperty<>("fontUnderline", Boolean.class);

    String getFontFace();

    double getFontSize();

    boolean isFontBold();

    boolean isFontItalic();

    boolean isFontStrikethrough();

    boolean isFontUnderline();
}

/*
 * Holds the display settings for one kind of marked grid cell: a format mode, an icon location, a
 * font style, three colors and three on/off flags, each stored under a key built from a prefix
 * that a subclass supplies. initializeDefaults sets the key names and fallback values, and
 * readPreferences then fills the fields from the user preference store. When the new location key
 * is missing and legacy reading is on, readPreferences takes values from an older key layout
 * instead. writePreferences stores the fields back under the new keys only. Several getters filter
 * the stored values through the format mode, so DEFAULT and FINANCIAL hide most custom settings.
 */
package com.sytalin.render.internal;

import com.sytalin.render.iapi.grid.FontStyle;
import com.subx.general.core.api.paint.SubxColor;
import com.subx.general.core.api.preferences.AbstractPreferencesGroup;
import com.subx.general.core.api.preferences.PreferenceKey;
import com.subx.general.core.api.preferences.PreferenceKey.Option;
import com.subx.general.core.api.preferences.PreferenceKey.ValueType;
import com.subx.general.core.api.preferences.PreferencesProvider;
import com.subx.render.iapi.RenderUtilities.FlagLocation;

import java.awt.Color;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Subclasses supply the key prefix and defaults through initializeDefaults(), and the text
 * inserted into each key description through getDescriptionKey.
 */
public abstract class CellPreferences extends AbstractPreferencesGroup
{
    // Default, Financial or Custom
    // if Default, all the other keys are ignored
    // if Custom, take in the overrides for color and font if specified
    protected String legacyLocationKey;
    /**
     * Unlike the other keys this is a fixed name, not built from the prefix, so every subclass
     * that reads legacy prefs consults the same InputCell.Default entry.
     */
    protected String legacyDefaultKey;
    protected String legacyColorKey;
    protected String legacyIsBackgroundKey;
    protected String formatKey;
    protected String locationKey;
    protected String fontStyleKey;
    protected String iconColorKey;
    protected String backgroundColorKey;
    protected String foregroundColorKey;
    protected String isFontStyleKey;
    protected String isBackgroundKey;
    protected String isForegroundKey;

    /**
     * Decides what several getters report; DEFAULT and FINANCIAL override stored values that only
     * CUSTOM exposes.
     */
    protected FormatType format;
    protected FlagLocation location;
    /**
     * Holds a FontStyle.getStyle() value, not an ordinal; the same int is written to fontStyleKey
     * and offered as the option value in getKeys.
     */
    protected int fontStyle;
    /**
     * Colors are kept as the packed ints returned by getRGB, the same form that is read from and
     * written to the preference store.
     */
    protected int paintIconRGB;
    protected int paintBackgroundRGB;
    protected int paintForegroundRGB;
    protected boolean isFontStyle;
    protected boolean isBackground;
    protected boolean isForeground;

    /**
     * Fallbacks used whenever a key has no stored value.
     */
    protected FlagLocation defaultLocation;
    protected FontStyle defaultFont;
    protected SubxColor defaultIconColor;
    protected SubxColor defaultBackgroundColor;
    protected SubxColor defaultForegroundColor;

    /**
     * When true, readPreferences may take values from the older key layout if the new location key
     * is absent.
     */
    protected boolean usingLegacyPrefs;

    /**
     * Set after the first readPreferences has run the no-argument initializeDefaults, so later
     * reads keep the existing key names and defaults.
     */
    protected boolean initialized;

    public enum FormatType {
        DEFAULT, FINANCIAL, CUSTOM
    };

    /**
     * InputCellPreferences implements this by calling the parameterized overload with its own
     * prefix and defaults; readPreferences calls it on its first run.
     */
    protected abstract void initializeDefaults();

    /**
     * Sets no key names and reads nothing, so the key fields stay null and location stays null
     * until initializeDefaults runs; getKeys and writePreferences need readPreferences to have
     * been called first.
     */
    protected CellPreferences(String name)
    {
        super(name, PreferencesProvider.instance().getUserPreferences());
    }

    protected CellPreferences(String name, String keyPrefix, FlagLocation defaultLocation,
            FontStyle defaultFont, SubxColor defaultIconColor, SubxColor defaultBackgroundColor,
            SubxColor defaultForegroundColor, boolean usingLegacyPrefs)
    {
        super(name, PreferencesProvider.instance().getUserPreferences());
        // Key names and defaults must be in place before readPreferences, since each read uses
        // them; because initialized is not set here, readPreferences still calls the no-argument
        // initializeDefaults on this first run.
        this.initializeDefaults(keyPrefix, defaultLocation, defaultFont, defaultIconColor,
                defaultBackgroundColor, defaultForegroundColor, usingLegacyPrefs);
        this.readPreferences();
    }

    protected void initializeDefaults(String keyPrefix, FlagLocation defaultLocation,
            FontStyle defaultFont, SubxColor defaultIconColor, SubxColor defaultBackgroundColor,
            SubxColor defaultForegroundColor, boolean usingLegacyPrefs)
    {
        // Each key is the prefix plus a fixed suffix; with the prefix "InputCell." the format key
        // becomes "InputCell.Format".
        formatKey = keyPrefix + "Format";
        legacyLocationKey = keyPrefix + "Location";
        legacyDefaultKey = "InputCell.Default";
        legacyColorKey = keyPrefix + "Color";
        legacyIsBackgroundKey = keyPrefix + "Background";
        // The new-layout location key ends in IconLocation, so it never collides with the legacy
        // Location key under the same prefix.
        locationKey = keyPrefix + "IconLocation";
        fontStyleKey = keyPrefix + "FontStyle";
        iconColorKey = keyPrefix + "IconColor";
        backgroundColorKey = keyPrefix + "BackgroundColor";
        foregroundColorKey = keyPrefix + "ForegroundColor";
        isFontStyleKey = keyPrefix + "IsFontStyle";
        isBackgroundKey = keyPrefix + "IsBackgroundColor";
        isForegroundKey = keyPrefix + "IsForegroundColor";
        // Fields start at the defaults, and the format starts as DEFAULT, so getters return those
        // values before any stored preference is read.
        format = FormatType.DEFAULT;
        location = defaultLocation;
        fontStyle = defaultFont.getStyle();
        paintIconRGB = defaultIconColor.getRGB();
        paintBackgroundRGB = defaultBackgroundColor.getRGB();
        paintForegroundRGB = defaultForegroundColor.getRGB();

        this.defaultLocation = defaultLocation;
        this.defaultFont = defaultFont;
        this.defaultIconColor = defaultIconColor;
        this.defaultBackgroundColor = defaultBackgroundColor;
        this.defaultForegroundColor = defaultForegroundColor;
        this.usingLegacyPrefs = usingLegacyPrefs;
    }

    @Override
    public List<PreferenceKey> getKeys()
    {
        List<PreferenceKey> keys = new ArrayList<>();
        // The format and location options map each enum ordinal, which is the stored int, to a
        // label; this matches readPreferences indexing values() by ordinal.
        keys.add(new PreferenceKey(
                formatKey,
                ValueType.INT,
                MessageFormat.format(Messages.getString("CellPreferences.Format"),
                        this.getDescriptionKey()), Option.fromList(Arrays.asList(FormatType.values()),
                                Enum::ordinal, Enum::name)));
        keys.add(new PreferenceKey(
                locationKey,
                ValueType.INT,
                MessageFormat.format(Messages.getString("CellPreferences.IconLocation"),
                        this.getDescriptionKey()),
                Option.fromList(Arrays.asList(FlagLocation.values()), Enum::ordinal,
                        FlagLocation::getLabel)));
        // Font style options use getStyle as the value rather than the ordinal, because fontStyle
        // stores the style value.
        keys.add(new PreferenceKey(
                fontStyleKey,
                ValueType.INT,
                MessageFormat.format(Messages.getString("CellPreferences.FontStyle"),
                        this.getDescriptionKey()), Option.fromList(Arrays.asList(FontStyle.values()),
                                FontStyle::getStyle, FontStyle::toString)));
        // The colors and the background and foreground flags are declared with a type only, with
        // no description or options.
        keys.add(new PreferenceKey(iconColorKey, ValueType.INT));
        keys.add(new PreferenceKey(backgroundColorKey, ValueType.INT));
        keys.add(new PreferenceKey(foregroundColorKey, ValueType.INT));
        keys.add(new PreferenceKey(
                isFontStyleKey,
                ValueType.BOOLEAN,
                MessageFormat.format(Messages.getString("CellPreferences.UseFontStyle"),
                        this.getDescriptionKey())));
        keys.add(new PreferenceKey(isBackgroundKey, ValueType.BOOLEAN));
        keys.add(new PreferenceKey(isForegroundKey, ValueType.BOOLEAN));

        return keys;
    }

    protected abstract String getDescriptionKey();

    protected void readPreferences()
    {
        // On the first read the subclass sets key names and defaults; the flag keeps later reads
        // from running that setup again.
        if (!initialized)
        {
            initializeDefaults();
        }

        initialized = true;

        // Check for location key -- if it doesn't exist, we may be using the defaults from
        // legacy prefs!
        int locationIndex = prefs.getInt(locationKey, -1);
        // No ordinal is -1, so this value marks the new location key as absent.
        if ((locationIndex == -1) && usingLegacyPrefs)
        {
            // A stored ordinal outside the range of FlagLocation would throw when indexing
            // values().
            location = FlagLocation.values()[prefs.getInt(legacyLocationKey,
                    defaultLocation.ordinal())];
            int colorRGB = prefs.getInt(legacyColorKey, defaultIconColor.getRGB());
            // The legacy layout has a single color, used for both the icon and the background; the
            // foreground has no legacy key and takes its default.
            paintBackgroundRGB = paintIconRGB = colorRGB;
            paintForegroundRGB = defaultForegroundColor.getRGB();
            // The font style, its flag and the foreground flag are left unchanged in this branch.
            this.isBackground = prefs.getBoolean(legacyIsBackgroundKey, false);
            // A legacy background indicator drops the icon by setting the location to NONE.
            if (isBackground)
            {
                location = FlagLocation.NONE;
            }
            // The legacy default flag is boolean: true or missing gives DEFAULT and false gives
            // CUSTOM, so FINANCIAL can never come from the legacy layout.
            format = prefs.getBoolean(legacyDefaultKey, true) ? FormatType.DEFAULT
                    : FormatType.CUSTOM;
        }
        else
        {
            // New layout: every field is read from its own key with the defaults as fallback; the
            // format is stored as an ordinal, so a stored 2 reads back as CUSTOM.
            location = FlagLocation.values()[prefs.getInt(locationKey, defaultLocation.ordinal())];
            fontStyle = prefs.getInt(fontStyleKey, defaultFont.getStyle());
            paintIconRGB = prefs.getInt(iconColorKey, defaultIconColor.getRGB());
            paintBackgroundRGB = prefs.getInt(backgroundColorKey, defaultBackgroundColor.getRGB());
            paintForegroundRGB = prefs.getInt(foregroundColorKey, defaultForegroundColor.getRGB());
            isFontStyle = prefs.getBoolean(isFontStyleKey, false);
            isBackground = prefs.getBoolean(isBackgroundKey, false);
            isForeground = prefs.getBoolean(isForegroundKey, false);
            format = FormatType.values()[prefs.getInt(formatKey, FormatType.DEFAULT.ordinal())];
        }
    }

    /**
     * Writes only new-layout keys, never the legacy ones; once the location key exists, later
     * reads take the new-layout branch even when usingLegacyPrefs is true. Values changed through
     * the setters reach the store only when this runs.
     */
    protected void writePreferences()
    {
        prefs.putInt(formatKey, format.ordinal());
        prefs.putInt(locationKey, location.ordinal());
        prefs.putInt(fontStyleKey, fontStyle);
        prefs.putInt(iconColorKey, paintIconRGB);
        prefs.putInt(backgroundColorKey, paintBackgroundRGB);
        prefs.putInt(foregroundColorKey, paintForegroundRGB);
        prefs.putBoolean(isFontStyleKey, isFontStyle);
        prefs.putBoolean(isBackgroundKey, isBackground);
        prefs.putBoolean(isForegroundKey, isForeground);
    }

    public FormatType getFormatType()
    {
        return format;
    }

    /**
     * Changes only the in-memory mode; the filtering getters switch their results at once.
     */
    public void setFormatType(FormatType format)
    {
        this.format = format;
    }

    public FlagLocation getLocation()
    {
        return location;
    }

    public void setLocation(FlagLocation location)
    {
        if (location != null)
        {
            this.location = location;
        }
    }

    /**
     * Labels are matched with exact, case-sensitive equals and the first match wins; null or an
     * unknown label such as "foo" gives NONE.
     */
    public FlagLocation getLocationFromString(String location)
    {
        if (location == null)
        {
            return FlagLocation.NONE;
        }
        return Arrays.stream(FlagLocation.values()).filter(loc -> location.equals(loc.getLabel()))
                .findFirst().orElse(FlagLocation.NONE);
    }

    /**
     * Null is treated as NONE, so a null argument yields NONE's label.
     */
    public String getStringFromLocation(FlagLocation location)
    {
        if (location == null)
        {
            location = FlagLocation.NONE;
        }
        return location.getLabel();
    }

    public FontStyle getFontStyle()
    {
        // The stored style counts only in CUSTOM; every other format reports PLAIN.
        if (format == FormatType.CUSTOM)
        {
            return FontStyle.fromStyle(fontStyle);
        }
        return FontStyle.PLAIN;
    }

    public void setFontStyle(FontStyle fontStyle)
    {
        if (fontStyle != null)
        {
            this.fontStyle = fontStyle.getStyle();
        }
    }

    /**
     * Reports the stored icon color in every format; InputCellPreferences narrows this by format.
     */
    public SubxColor getIconColor()
    {
        return new SubxColor(paintIconRGB);
    }

    public void setIconColor(Color color)
    {
        // Null is ignored and the stored value stays; the other color setters do the same.
        if (color != null)
        {
            paintIconRGB = color.getRGB();
        }
    }

    public SubxColor getBackgroundColor()
    {
        // Outside CUSTOM the background is WHITE whatever is stored.
        if (format == FormatType.CUSTOM)
        {
            return new SubxColor(paintBackgroundRGB);
        }
        return SubxColor.WHITE;
    }

    public void setBackgroundColor(Color color)
    {
        if (color != null)
        {
            paintBackgroundRGB = color.getRGB();
        }
    }

    public SubxColor getForegroundColor()
    {
        return new SubxColor(paintForegroundRGB);
    }

    public void setForegroundColor(Color color)
    {
        if (color != null)
        {
            paintForegroundRGB = color.getRGB();
        }
    }

    public boolean isUseFontStyle()
    {
        // The flag applies only in CUSTOM, but the setter stores it in any format, so it takes
        // effect once the format becomes CUSTOM.
        if (format == FormatType.CUSTOM)
        {
            return isFontStyle;
        }
        return false;
    }

    public void setIsUseFontStyle(boolean isFontStyle)
    {
        this.isFontStyle = isFontStyle;
    }

    public boolean isUseBackgroundColor()
    {
        if (format == FormatType.CUSTOM)
        {
            return isBackground;
        }
        return false;
    }

    public void setIsUseBackgroundColor(boolean isBackground)
    {
        this.isBackground = isBackground;
    }

    public boolean isUseForegroundColor()
    {
        // FINANCIAL forces the foreground color on and DEFAULT forces it off; only CUSTOM uses the
        // stored flag.
        if (format == FormatType.DEFAULT)
        {
            return false;
        }
        else if (format == FormatType.FINANCIAL)
        {
            return true;
        }
        return isForeground;
    }

    public void setIsUseForegroundColor(boolean isForeground)
    {
        this.isForeground = isForeground;
    }
}

/*
 * Holds the note-cell indicator settings: an icon location, a single color, a background flag and
 * a default flag, with no format mode. readPreferences sets the NoteCell. key names and the
 * default color and location on every call, then reads each value with those defaults as fallback.
 * writePreferences stores all four values back, and getKeys describes the same four keys to the
 * preferences framework. getPreferences returns a shared instance only when the preferences
 * provider allows caching, and a new one otherwise.
 */
package com.sytalin.render.internal;

import com.subx.general.core.api.paint.SubxColor;
import com.subx.general.core.api.preferences.AbstractPreferencesGroup;
import com.subx.general.core.api.preferences.PreferenceKey;
import com.subx.general.core.api.preferences.PreferenceKey.Option;
import com.subx.general.core.api.preferences.PreferenceKey.ValueType;
import com.subx.general.core.api.preferences.PreferencesProvider;
import com.subx.render.iapi.RenderUtilities.FlagLocation;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NoteCellPreferences extends AbstractPreferencesGroup
{
    protected String locationKey;
    protected String colorKey;
    protected String isBackgroundKey;
    protected String isDefaultKey;

    protected SubxColor defaultColor;
    protected FlagLocation defaultLocation;

    protected FlagLocation location;
    protected int paintRGB;
    protected boolean isBackground;
    protected boolean isDefault;

    private static NoteCellPreferences sInstance = null;

    public static NoteCellPreferences getPreferences()
    {
        if (!PreferencesProvider.canCacheValues())
        {
            // With caching off each call returns a new instance, so setter changes on one are not
            // seen through another.
            return new NoteCellPreferences();
        }
        else if (sInstance == null)
        {
            sInstance = new NoteCellPreferences();
        }
        return sInstance;
    }

    public NoteCellPreferences()
    {
        // Reads nothing itself; until readPreferences runs, the key names and location are null,
        // paintRGB is 0 and both flags are false.
        super("Note Cell Indicators", PreferencesProvider.instance().getUserPreferences());
    }

    protected void initializeDefaults()
    {
        // Every key shares this prefix, so the location key becomes "NoteCell.Location".
        String keyPrefix = "NoteCell.";
        locationKey = keyPrefix + "Location";
        colorKey = keyPrefix + "Color";
        isBackgroundKey = keyPrefix + "Background";
        isDefaultKey = keyPrefix + "Default";
        defaultColor = new SubxColor(152, 152, 255);
        defaultLocation = FlagLocation.TOP_LEFT;
    }

    @Override
    protected void readPreferences()
    {
        // Called on each read, so the key names and defaults are set before any lookup uses them.
        initializeDefaults();
        // A stored ordinal outside the range of FlagLocation throws when indexing values().
        location = FlagLocation.values()[prefs.getInt(locationKey, defaultLocation.ordinal())];
        paintRGB = prefs.getInt(colorKey, defaultColor.getRGB());
        isBackground = prefs.getBoolean(isBackgroundKey, false);
        // A missing default flag reads as true, while a missing background flag reads as false.
        isDefault = prefs.getBoolean(isDefaultKey, true);
    }

    @Override
    protected void writePreferences()
    {
        prefs.putInt(locationKey, location.ordinal());
        prefs.putInt(colorKey, paintRGB);
        prefs.putBoolean(isBackgroundKey, isBackground);
        prefs.putBoolean(isDefaultKey, isDefault);
    }

    public FlagLocation getLocation()
    {
        return location;
    }

    public void setLocation(FlagLocation location)
    {
        // No null check here, unlike CellPreferences.setLocation.
        this.location = location;
    }

    public SubxColor getColor()
    {
        return new SubxColor(paintRGB);
    }

    public void setColor(Color color)
    {
        // The color must not be null, since getRGB is called on it directly.
        paintRGB = color.getRGB();
    }

    public boolean isUseBackground()
    {
        return isBackground;
    }

    public void setUseBackground(boolean isBackground)
    {
        this.isBackground = isBackground;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean isDefault()
    {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault)
    {
        // A null Boolean cannot be unboxed into the primitive field, so callers must pass a value.
        this.isDefault = isDefault;
    }

    public SubxColor getDefaultColor()
    {
        // Returns the field itself, which is set only once readPreferences has run.
        return defaultColor;
    }

    public FlagLocation getDefaultLocation()
    {
        return defaultLocation;
    }

    @Override
    public List<PreferenceKey> getKeys()
    {
        List<PreferenceKey> keys = new ArrayList<>();
        // Location options map each ordinal, the value written by writePreferences, to its label.
        keys.add(new PreferenceKey(
                locationKey,
                ValueType.INT,
                Messages.getString("NoteCellPreferences.IconLocationDescription"),
                Option.fromList(Arrays.asList(FlagLocation.values()), Enum::ordinal,
                        FlagLocation::getLabel)));
        keys.add(new PreferenceKey(colorKey, ValueType.INT));
        // The background flag gets two labelled options, one for true and one for false, while the
        // color key has a type only and the default flag gets only a description.
        keys.add(new PreferenceKey(
                isBackgroundKey,
                ValueType.BOOLEAN,
                Messages.getString("NoteCellPreferences.Indicator"),
                Arrays.asList(new Option(true, Messages.getString("NoteCellPreferences.BackgroundColor")),
                        new Option(false, Messages.getString("NoteCellPreferences.TriangleIcon")))));
        keys.add(new PreferenceKey(
                isDefaultKey,
                ValueType.BOOLEAN,
                Messages.getString("NoteCellPreferences.UseDefault")));

        return keys;
    }
}

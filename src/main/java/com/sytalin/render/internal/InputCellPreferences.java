/*
 * Supplies the input-cell settings, using the InputCell. prefix, a top-right green icon, a plain
 * font, a white background, the framework's default font color and legacy reading. getPreferences
 * hands out one shared instance when the preferences provider allows caching and a new one
 * otherwise. The overridden getters fix the location, icon color and foreground color for the
 * DEFAULT and FINANCIAL formats, leaving the stored values to CUSTOM.
 */
package com.sytalin.render.internal;

import com.sytalin.render.iapi.grid.FontStyle;
import com.subx.general.core.api.paint.SubxColor;
import com.subx.general.core.api.preferences.FontDefaults;
import com.subx.general.core.api.preferences.PreferencesProvider;
import com.subx.render.iapi.RenderUtilities.FlagLocation;

public class InputCellPreferences extends CellPreferences
{
    private static InputCellPreferences sInstance = null;

    public static InputCellPreferences getPreferences()
    {
        // With caching off every call builds a new instance, so setter changes on one instance are
        // not seen through another.
        if (!PreferencesProvider.canCacheValues())
        {
            return new InputCellPreferences();
        }
        else if (sInstance == null)
        {
            sInstance = new InputCellPreferences();
        }
        return sInstance;
    }

    public InputCellPreferences()
    {
        // Uses the base constructor that reads nothing; key names come from initializeDefaults
        // below once readPreferences runs.
        super("Input Cell Indicators");
    }

    protected InputCellPreferences(String keyPrefix, FlagLocation defaultLocation,
            FontStyle defaultFont, SubxColor defaultIconColor, SubxColor defaultBackgroundColor,
            SubxColor defaultForegroundColor, boolean usingLegacyPrefs)
    {
        super("Input Cell Indicators", keyPrefix, defaultLocation, defaultFont, defaultIconColor,
                defaultBackgroundColor, defaultForegroundColor, usingLegacyPrefs);
    }

    @Override
    protected void initializeDefaults()
    {
        this.initializeDefaults("InputCell.", FlagLocation.TOP_RIGHT, FontStyle.PLAIN,
                SubxColor.GREEN, SubxColor.WHITE, SubxColor.wrap(FontDefaults
                        .getDefaultFontColor()), true);
    }

    @Override
    public FlagLocation getLocation()
    {
        // DEFAULT always gives TOP_RIGHT and FINANCIAL gives NONE whatever is stored; only CUSTOM
        // uses the stored location.
        if (format == FormatType.DEFAULT)
        {
            return FlagLocation.TOP_RIGHT;
        }
        else if (format == FormatType.FINANCIAL)
        {
            return FlagLocation.NONE;
        }
        return location;
    }

    @Override
    public SubxColor getIconColor()
    {
        if (format == FormatType.DEFAULT)
        {
            return SubxColor.GREEN;
        }
        else if (format == FormatType.FINANCIAL)
        {
            // FINANCIAL shows no icon, matching its NONE location, so the icon color is
            // transparent.
            return SubxColor.TRANSPARENT;
        }
        return new SubxColor(paintIconRGB);
    }

    @Override
    public SubxColor getForegroundColor()
    {
        if (format == FormatType.DEFAULT)
        {
            return SubxColor.wrap(FontDefaults.getDefaultFontColor());
        }
        else if (format == FormatType.FINANCIAL)
        {
            // FINANCIAL uses a fixed foreground color rather than the stored one, and
            // isUseForegroundColor reports true for it.
            return new SubxColor(60, 71, 210);
        }
        return new SubxColor(paintForegroundRGB);
    }

    @Override
    protected String getDescriptionKey()
    {
        return Messages.getString("InputCellPreferences.DescriptionKey");
    }
}

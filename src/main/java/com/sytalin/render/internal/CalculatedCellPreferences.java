/*
 * Holds the preferences for calculated-cell indicators, on top of the shared cell-preference
 * machinery, using the "CalcCell." key prefix and its own defaults. getPreferences hands out one
 * lazily built shared instance when the preferences provider allows caching, and a new instance
 * otherwise. The location, icon colour and foreground colour only show the stored values when the
 * format type is CUSTOM; in every other case they fall back to no flag, a transparent icon and the
 * default font colour. It also adds a show-optimization-configs flag, which is read, written and
 * listed as a preference key along with the inherited settings.
 */
package com.sytalin.render.internal;

import com.sytalin.render.iapi.grid.FontStyle;
import com.subx.general.core.api.paint.SubxColor;
import com.subx.general.core.api.preferences.FontDefaults;
import com.subx.general.core.api.preferences.PreferenceKey;
import com.subx.general.core.api.preferences.PreferencesProvider;
import com.subx.render.iapi.RenderUtilities;

import java.util.List;

public class CalculatedCellPreferences extends CellPreferences
{
	/** Cached preferences. */
	private static CalculatedCellPreferences sInstance = null;
	protected String  showOptConfigsKey;
	protected boolean showOptConfigs;

	/**
	 * Enables access to preferences. Note the preferences may have been cached.
	 *
	 * @return cached preferences
	 */
	public static CalculatedCellPreferences getPreferences()
	{
		// When caching is not allowed, every call builds a fresh instance instead of reusing
		// sInstance.
		if (!PreferencesProvider.canCacheValues())
		{
			return new CalculatedCellPreferences();
		}
		else
		{
			if (sInstance == null)
			{
				sInstance = new CalculatedCellPreferences();
			}
			return sInstance;
		}
	}

	public CalculatedCellPreferences()
	{
		super("Calculation Cell Indicators");
	}

	protected CalculatedCellPreferences(String keyPrefix,
	                                    RenderUtilities.FlagLocation defaultLocation,
	                                    FontStyle defaultFont,
	                                    SubxColor defaultIconColor,
	                                    SubxColor defaultBackgroundColor,
	                                    SubxColor defaultForegroundColor,
	                                    boolean usingLegacyPrefs)
	{
		super("Calculation Cell Indicators", keyPrefix, defaultLocation, defaultFont, defaultIconColor,
		      defaultBackgroundColor, defaultForegroundColor, usingLegacyPrefs);
	}

	@Override
	protected void initializeDefaults()
	{
		// This key and default are set here, next to the inherited defaults, so that
		// readPreferences, writePreferences and getKeys all use the same key.
		showOptConfigsKey = "CalcCell.ShowOptConfig";
		showOptConfigs = true;

		initializeDefaults("CalcCell.", RenderUtilities.FlagLocation.NONE, FontStyle.PLAIN, SubxColor.TRANSPARENT,
		                   SubxColor.WHITE, new SubxColor(60, 71, 210), true);
	}

	@Override
	public RenderUtilities.FlagLocation getLocation()
	{
		// The stored location applies only to a CUSTOM format; any other format means no flag is
		// drawn.
		if (format == CellPreferences.FormatType.CUSTOM)
		{
			return location;
		}
		else
		{
			return RenderUtilities.FlagLocation.NONE;
		}
	}

	@Override
	public SubxColor getIconColor()
	{
		if (format == CellPreferences.FormatType.CUSTOM)
		{
			// A new colour is built from the stored RGB on every call.
			return new SubxColor(paintIconRGB);
		}
		else
		{
			return SubxColor.TRANSPARENT;
		}
	}

	@Override
	public SubxColor getForegroundColor()
	{
		if (format == CellPreferences.FormatType.CUSTOM)
		{
			return new SubxColor(paintForegroundRGB);
		}
		else
		{
			return SubxColor.wrap(FontDefaults.getDefaultFontColor());
		}
	}

	// ------------------------------------------------------------------------
	// Optimization Configuration
	// ------------------------------------------------------------------------

	/**
	 * Returns true iff optimization configs should be shown for cells with solvers.
	 */
	public boolean isShowOptConfigs()
	{
		return showOptConfigs;
	}

	public void setShowOptConfigs(boolean flag)
	{
		showOptConfigs = flag;
	}

	@Override
	protected void readPreferences()
	{
		super.readPreferences();
		// A missing key reads as true, which matches the default set in initializeDefaults.
		showOptConfigs = prefs.getBoolean(showOptConfigsKey, true);
	}

	@Override
	protected void writePreferences()
	{
		super.writePreferences();
		prefs.putBoolean(showOptConfigsKey, showOptConfigs);
	}

	@Override
	public List<PreferenceKey> getKeys()
	{
		List<PreferenceKey> keys = super.getKeys();
		// The flag is appended after the inherited keys, so it comes last in the list.
		keys.add(new PreferenceKey(showOptConfigsKey, PreferenceKey.ValueType.BOOLEAN,
		                           Messages.getString("CalculatedCellPreferences.ShowSolver")));
		return keys;
	}

	@Override
	protected String getDescriptionKey()
	{
		return Messages.getString("CalculatedCellPreferences.DescriptionKey");
	}
}

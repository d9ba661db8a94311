/*
 * Each test runs against the user Preferences node from PreferencesProvider. The node is cleared
 * before and after every test. While a test runs, the noCache system property is set, so each
 * getPreferences call builds a new group from the store, and a save is checked by fetching the
 * group again. Legacy keys are written straight into the node to see how groups that have not been
 * saved read them.
 */
package com.sytalin.render.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.sytalin.render.iapi.grid.FontStyle;
import com.sytalin.render.internal.CellPreferences.FormatType;
import com.subx.general.core.api.paint.SubxColor;
import com.subx.general.core.api.preferences.AbstractPreferencesGroup;
import com.subx.general.core.api.preferences.PreferenceKey;
import com.subx.general.core.api.preferences.PreferencesProvider;
import com.subx.render.iapi.RenderUtilities.FlagLocation;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.awt.Color;
import java.util.List;
import java.util.prefs.Preferences;

/**
 * The indicator preference groups: keys, defaults, format gating, saving, legacy keys and
 * caching.
 */
class CellPreferencesTest
{
    /**
     * While this system property is set, getPreferences returns a new group on each call, as the
     * last test shows.
     */
    static final String NO_CACHE = "subx.preferences.noCache";
    /**
     * The node all three groups are expected to read and write; clear() empties it, so no test
     * depends on values another test saved.
     */
    final Preferences store = PreferencesProvider.instance().getUserPreferences();

    @BeforeEach
    void fresh() throws Exception
    {
        // Clearing first means a test never sees values or legacy keys left by another test; the
        // property is set only afterwards, because cacheAgain clears it.
        cacheAgain();
        System.setProperty(NO_CACHE, "true");
    }

    @AfterEach
    void cacheAgain() throws Exception
    {
        store.clear();
        System.clearProperty(NO_CACHE);
    }

    static List<String> keys(AbstractPreferencesGroup group)
    {
        // Key strings in the order the group declares them, so the assertions check the order as
        // well as the names.
        return group.getKeys().stream().map(PreferenceKey::getKey).toList();
    }

    @Test
    void keysListWhatAPreferencesPageShows()
    {
        List<String> names = List.of("Format", "IconLocation", "FontStyle", "IconColor", "BackgroundColor", "ForegroundColor",
                "IsFontStyle", "IsBackgroundColor", "IsForegroundColor");
        // Input keys are the nine names with the "InputCell." prefix, for example
        // "InputCell.Format".
        assertEquals(names.stream().map("InputCell."::concat).toList(), keys(new InputCellPreferences()));
        List<String> calculated = keys(new CalculatedCellPreferences());
        // The calculated group has the same nine names with "CalcCell." plus a tenth,
        // ShowOptConfig; note keys follow a scheme of their own.
        assertEquals(names.stream().map("CalcCell."::concat).toList(), calculated.subList(0, 9));
        assertEquals(List.of("CalcCell.ShowOptConfig"), calculated.subList(9, 10));
        assertEquals(List.of("NoteCell.Location", "NoteCell.Color", "NoteCell.Background", "NoteCell.Default"),
                keys(new NoteCellPreferences()));
    }

    @Test
    void valuesAreSavedAndReadBackAndShownPerFormatType()
    {
        InputCellPreferences input = InputCellPreferences.getPreferences();
        // Defaults on an empty store: DEFAULT format, flag at top right, green icon and foreground
        // colour off.
        assertEquals(FormatType.DEFAULT, input.getFormatType());
        assertEquals(FlagLocation.TOP_RIGHT, input.getLocation());
        assertEquals(SubxColor.GREEN, input.getIconColor());
        assertFalse(input.isUseForegroundColor());
        input.setFormatType(FormatType.CUSTOM);
        input.setLocation(FlagLocation.BOTTOM_LEFT);
        input.setIconColor(Color.RED);
        input.setBackgroundColor(Color.YELLOW);
        input.setForegroundColor(Color.BLUE);
        input.setFontStyle(FontStyle.BOLD);
        input.setIsUseFontStyle(true);
        input.setIsUseBackgroundColor(true);
        input.setIsUseForegroundColor(true);
        // Nothing reaches the store until save(); the next getPreferences builds a new group that
        // must read all of these back.
        input.save();

        InputCellPreferences custom = InputCellPreferences.getPreferences();
        assertEquals(FormatType.CUSTOM, custom.getFormatType());
        assertEquals(FlagLocation.BOTTOM_LEFT, custom.getLocation());
        assertEquals(Color.RED.getRGB(), custom.getIconColor().getRGB());
        assertEquals(Color.YELLOW.getRGB(), custom.getBackgroundColor().getRGB());
        assertEquals(Color.BLUE.getRGB(), custom.getForegroundColor().getRGB());
        assertEquals(FontStyle.BOLD, custom.getFontStyle());
        assertTrue(custom.isUseFontStyle() && custom.isUseBackgroundColor() && custom.isUseForegroundColor());

        // Switching to FINANCIAL without saving replaces the values CUSTOM stored with fixed ones
        // in each getter checked here: no flag, transparent icon, a fixed blue foreground on
        // white, plain font, and only the foreground in use.
        custom.setFormatType(FormatType.FINANCIAL);
        assertEquals(FlagLocation.NONE, custom.getLocation());
        assertEquals(SubxColor.TRANSPARENT, custom.getIconColor());
        assertEquals(new Color(60, 71, 210), custom.getForegroundColor());
        assertEquals(SubxColor.WHITE, custom.getBackgroundColor());
        assertEquals(FontStyle.PLAIN, custom.getFontStyle());
        assertTrue(custom.isUseForegroundColor());
        assertFalse(custom.isUseFontStyle() || custom.isUseBackgroundColor());

        CalculatedCellPreferences calculated = CalculatedCellPreferences.getPreferences();
        // The calculated group defaults to no flag and to showing opt configs.
        assertEquals(FlagLocation.NONE, calculated.getLocation());
        assertTrue(calculated.isShowOptConfigs());
        calculated.setFormatType(FormatType.CUSTOM);
        calculated.setLocation(FlagLocation.TOP_LEFT);
        calculated.setShowOptConfigs(false);
        calculated.save();
        calculated = CalculatedCellPreferences.getPreferences();
        assertEquals(FlagLocation.TOP_LEFT, calculated.getLocation());
        assertFalse(calculated.isShowOptConfigs());

        NoteCellPreferences note = NoteCellPreferences.getPreferences();
        // Notes default to a top-left flag in (152, 152, 255), the default flag, and no
        // background.
        assertEquals(FlagLocation.TOP_LEFT, note.getLocation());
        assertEquals(new Color(152, 152, 255), note.getColor());
        assertTrue(note.isDefault());
        assertFalse(note.isUseBackground());
        note.setLocation(FlagLocation.BOTTOM_RIGHT);
        note.setColor(Color.RED);
        note.setUseBackground(true);
        note.setIsDefault(false);
        note.save();
        note = NoteCellPreferences.getPreferences();
        assertEquals(FlagLocation.BOTTOM_RIGHT, note.getLocation());
        assertEquals(Color.RED.getRGB(), note.getColor().getRGB());
        assertTrue(note.isUseBackground());
        assertFalse(note.isDefault());
    }

    @Test
    void legacyKeysAreMigratedUntilTheCurrentOnesAreSaved()
    {
        // Only legacy keys are stored, with locations as FlagLocation ordinals, so reordering that
        // enum would change what old stores mean.
        store.putInt("InputCell.Location", FlagLocation.BOTTOM_LEFT.ordinal());
        store.putInt("InputCell.Color", Color.RED.getRGB());
        store.putBoolean("InputCell.Default", false);
        store.putInt("CalcCell.Color", Color.BLUE.getRGB());
        store.putInt("CalcCell.Location", FlagLocation.TOP_RIGHT.ordinal());
        InputCellPreferences input = new InputCellPreferences();
        // With legacy keys present the format reads as CUSTOM, and the old single colour serves as
        // both the icon and the background colour.
        assertEquals(FormatType.CUSTOM, input.getFormatType());
        assertEquals(FlagLocation.BOTTOM_LEFT, input.getLocation());
        assertEquals(Color.RED.getRGB(), input.getIconColor().getRGB());
        assertEquals(Color.RED.getRGB(), input.getBackgroundColor().getRGB());
        // The calculated group also reads as CUSTOM, although no CalcCell.Default key was stored.
        CalculatedCellPreferences calculated = new CalculatedCellPreferences();
        assertEquals(FormatType.CUSTOM, calculated.getFormatType());
        assertEquals(Color.BLUE.getRGB(), calculated.getIconColor().getRGB());
        assertEquals(FlagLocation.TOP_RIGHT, calculated.getLocation());

        // Saving writes the current keys, which then take priority over the legacy ones, so
        // changing the legacy location afterwards has no effect.
        input.save();
        store.putInt("InputCell.Location", FlagLocation.TOP_LEFT.ordinal());
        assertEquals(FlagLocation.BOTTOM_LEFT, new InputCellPreferences().getLocation());

        // The calculated group is still unsaved, so its legacy keys still count: with the legacy
        // background flag on, its location is expected to be NONE despite the stored TOP_RIGHT.
        store.putBoolean("CalcCell.Background", true);
        assertEquals(FlagLocation.NONE, new CalculatedCellPreferences().getLocation());
    }

    @Test
    void oneCachedGroupUnlessCachingIsOff()
    {
        // fresh() set the no-cache property, so each call gives a new group.
        assertNotSame(InputCellPreferences.getPreferences(), InputCellPreferences.getPreferences());
        // With the property cleared, each group class keeps one instance.
        System.clearProperty(NO_CACHE);
        assertSame(InputCellPreferences.getPreferences(), InputCellPreferences.getPreferences());
        assertSame(CalculatedCellPreferences.getPreferences(), CalculatedCellPreferences.getPreferences());
        assertSame(NoteCellPreferences.getPreferences(), NoteCellPreferences.getPreferences());
    }
}

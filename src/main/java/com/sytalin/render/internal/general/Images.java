/*
 * Holds one shared Images instance and loads every rendering icon from it once, as static final
 * Image fields, when the class initializes. The icons are fetched through the inherited getImage,
 * and getImagePath supplies "images" as this subclass's path value. Callers use the fields
 * directly, such as Images.TIMELINE_ICON.
 */
package com.sytalin.render.internal.general;

import com.subx.render.iapi.AbstractImages;

import java.awt.Image;

/**
 * Cache for the Image objects used by rendering code.
 */
public class Images extends AbstractImages
{
	/**
	 * This must stay declared above the icon fields. Static initializers run in textual order, so
	 * the getImage calls below would otherwise see a null instance.
	 */
	static final Images instance = new Images();
	
	public static Images instance()
	{
		return instance;
	}
	
	/**
	 * The private constructor means the shared instance above is the only one this class itself
	 * creates.
	 */
	private Images(){}
	
    /**
     * Each icon is looked up a single time during class initialization and then shared by all
     * renderers that reference the field.
     */
    public static final Image FILTER_ICON = instance.getImage("Filter.png");

    public static final Image FILTER_IGNORED_ICON = instance.getImage("Filter_Ignore.png");

    public static final Image SORT_ASCENDING_ICON = instance.getImage("Sort_Ascending.png");

    public static final Image SORT_DESCENDING_ICON = instance.getImage("Sort_Descending.png");

    public static final Image FILTER_SORT_ASCENDING_ICON = instance.getImage("Filter_Sort_Ascending.png");

    public static final Image FILTER_SORT_DESCENDING_ICON = instance.getImage("Filter_Sort_Descending.png");

    public static final Image FILTER_IGNORED_SORT_ASCENDING_ICON = instance.getImage("Filter_Ignore_Sort_Ascending.png");

    public static final Image FILTER_IGNORED_SORT_DESCENDING_ICON = instance.getImage("Filter_Ignore_Sort_Descending.png");

    public static final Image SORT_ASCENDING_DIM_ICON = instance.getImage("Sort_Ascending_60pct.png");

    public static final Image SORT_DESCENDING_DIM_ICON = instance.getImage("Sort_Descending_60pct.png");

    public static final Image FILTER_SORT_ASCENDING_DIM_ICON = instance.getImage("Filter_Sort_Ascending_60pct.png");

    public static final Image FILTER_SORT_DESCENDING_DIM_ICON = instance.getImage("Filter_Sort_Descending_60pct.png");

    public static final Image FILTER_IGNORED_SORT_ASCENDING_DIM_ICON = instance.getImage("Filter_Ignore_Sort_Ascending_60pct.png");

    public static final Image FILTER_IGNORED_SORT_DESCENDING_DIM_ICON = instance.getImage("Filter_Ignore_Sort_Descending_60pct.png");

    public static final Image LINK_ICON = instance.getImage("Linked_DarkGray.png");

    public static final Image GENERATOR_ICON = instance.getImage("Generator_16.png");

    public static final Image SIGMA_MINI_ICON = instance.getImage("sigma.png");

    public static final Image TIMELINE_ICON = instance.getImage("Timeline_16.png");

    public static final Image CONSTRAINT_WARNING_FLAG = instance.getImage("ConstraintWarningFlag.png");

    public static final Image CHEVRON_RIGHT = instance.getImage("Chevron_Right.png");

    public static final Image CHEVRON_LEFT = instance.getImage("Chevron_Left.png");

    public static final Image CHEVRON_UP = instance.getImage("Chevron_Up.png");

    public static final Image CHEVRON_DOWN = instance.getImage("Chevron_Down.png");

    /**
	 * @see com.subx.render.iapi.AbstractImages#getImagePath()
	 */
	@Override
	public String getImagePath()
	{
		// This is the fixed path value reported to AbstractImages through this override.
		return "images";
	}

}

/*
 * Holds the corner arc for category tiles and the minimum text width used when sizing them.
 */
package com.sytalin.render.internal.spreadsheet;

public class CategoryRenderConstants
{
  public static final double TILE_ARC = 4;
  public static final int MIN_TEXT_WIDTH = 35;
}

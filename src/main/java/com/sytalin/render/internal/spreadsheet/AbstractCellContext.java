/*
 * Holds per-cell render state in public mutable fields that a caller fills in before painting, and
 * hands it back through the QCellContext getters. getStringValue turns a null value into an empty
 * string. getMatrix reaches the matrix through the projection and returns null while no projection
 * is set.
 */
package com.sytalin.render.internal.spreadsheet;

import com.sytalin.core.api.QFormat;
import com.sytalin.core.api.grid.QProjection;
import com.sytalin.engine.api.QMatrix;
import com.sytalin.render.api.grid.QCellContext;
import com.subx.general.core.api.value.Alignment;

public abstract class AbstractCellContext implements QCellContext {

  // context data
  public boolean selected = false;
  public boolean focused = false;
  public boolean hovered = false;
  public boolean highlit = false;
  public boolean printing = false;
  /**
   * automaticAlignment, format and projection start as null, and their getters return that null
   * until a caller assigns them.
   */
  public Alignment.HorizontalAlignment automaticAlignment;
  public QFormat.Single format;
  protected String stringValue;
  public QProjection projection;

  @Override
  public boolean isFocused() {
    return focused;
  }

  @Override
  public boolean isHighlit() {
    return highlit;
  }

  @Override
  public boolean isSelected() {
    return selected;
  }

  @Override
  public boolean isHovered() {
    return hovered;
  }

  @Override
  public Alignment.HorizontalAlignment getAutomaticAlignment() {
    return automaticAlignment;
  }

  @Override
  public boolean isPrinting() {
    return printing;
  }

  @Override
  public QFormat.Single getFormat() {
    return format;
  }

  @Override
  public void setStringValue(String value)
  {
    // Null is stored as given; only the getter replaces it with an empty string.
    this.stringValue = value;
  }

  @Override
  public String getStringValue() {
    return stringValue == null ? "" : stringValue;
  }

  @Override
  public QProjection getProjection() {
    return projection;
  }

  @Override
	public QMatrix getMatrix()
	{
		return projection != null ? projection.getMatrix() : null;
	}
}

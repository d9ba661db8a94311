package com.sytalin.render.iapi.spreadsheet;

import com.sytalin.core.api.grid.QAxisNode;
import com.sytalin.core.api.grid.QItemDescriptor;
import com.sytalin.core.api.grid.QProjectionRowColumnAxis;

/**
 * An interface through which a table header renderer might query information about its context
 * to determine what to paint.
 */
public interface QHeaderRenderContext
{
	/**
	 * Repaints the renderer's cell
	 */
	public void repaint();

	/**
	 * Returns the source axis for the cell being rendered
	 */
	public QProjectionRowColumnAxis getAxis();

	/**
	 * Returns whether the renderer is doing a repaint just because its selection mode changed.
	 */
	public boolean isPaintingSelection();

	/**
	 * Returns whether the given node within the axis is selected.
	 */
	public boolean isSelected(QAxisNode<?> header);

	/**
	 * Returns whether the given node within the axis is highlit.
	 */
	public boolean isHighlit(QAxisNode<?> header);

	/**
	 * Returns whether the mouse is currently over the given node within the axis.
	 */
	public boolean isMouseOver(QAxisNode<?> node);

	/**
	 * Returns whether the given node within the axis is a selection target.
	 */
	public boolean isSelectionTarget(QAxisNode<?> header);

	/**
	 * Returns whether the given item and context are selected
	 */
	public boolean isSelected(QItemDescriptor item);

	/**
	 * Returns whether the given item and context are highlit
	 */
	public boolean isHighlit(QItemDescriptor item);

	/**
	 * Returns whether the given item and context is a selection target
	 */
	public boolean isSelectionTarget(QItemDescriptor item);

	/**
	 * A context with no live view behind it. Every state query returns false, so headers draw
	 * unselected, unhighlit, without hover and without selection targets.
	 */
	public static class DefaultContext implements QHeaderRenderContext
	{
		private QProjectionRowColumnAxis axis;

		public DefaultContext(QProjectionRowColumnAxis axis)
		{
			this.axis = axis;
		}

		/**
		 * Does nothing, so callers that repaint to refresh hover or selection see no change.
		 */
		@Override
		public void repaint()
		{
			// do nothing
		}

		@Override
		public QProjectionRowColumnAxis getAxis()
		{
			// Returns the axis exactly as it was passed to the constructor.
			return axis;
		}

		@Override
		public boolean isPaintingSelection()
		{
			return false;
		}

		@Override
		public boolean isSelected(QAxisNode<?> header)
		{
			return false;
		}

		@Override
		public boolean isHighlit(QAxisNode<?> node)
		{
			return false;
		}

		@Override
		public boolean isMouseOver(QAxisNode<?> node)
		{
			return false;
		}

		@Override
		public boolean isSelectionTarget(QAxisNode<?> header)
		{
			return false;
		}

		@Override
		public boolean isSelected(QItemDescriptor item)
		{
			return false;
		}

		@Override
		public boolean isHighlit(QItemDescriptor item)
		{
			return false;
		}

		@Override
		public boolean isSelectionTarget(QItemDescriptor item)
		{
			return false;
		}
	}
}

/*
 * Marks the column axis of a projection; it adds no members.
 */
package com.sytalin.core.api.grid;

public interface QColumnAxis extends QProjectionRowColumnAxis
{
}

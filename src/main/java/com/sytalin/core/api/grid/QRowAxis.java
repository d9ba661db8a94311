/*
 * Marks the row axis of a projection; it adds no members.
 */
package com.sytalin.core.api.grid;

public interface QRowAxis extends QProjectionRowColumnAxis
{
}

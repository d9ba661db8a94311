package com.sytalin.engine.api;

/**
 * Shapes the items of the category it is set on.
 */
public interface ICategoryStructureAdvisor
{
}

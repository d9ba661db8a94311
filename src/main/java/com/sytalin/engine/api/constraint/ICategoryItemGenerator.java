package com.sytalin.engine.api.constraint;

import com.sytalin.engine.api.ICategoryStructureAdvisor;

/**
 * An advisor that generates the items of its category.
 */
public interface ICategoryItemGenerator extends ICategoryStructureAdvisor
{
}

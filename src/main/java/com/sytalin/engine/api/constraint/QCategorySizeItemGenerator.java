package com.sytalin.engine.api.constraint;

/**
 * An item generator that sets how many items its category has.
 */
public class QCategorySizeItemGenerator implements ICategoryItemGenerator
{
}

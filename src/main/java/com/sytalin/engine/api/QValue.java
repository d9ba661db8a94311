/*
 * A typed value with tests for its kind and a boolean reading.
 */
package com.sytalin.engine.api;

import com.subx.general.core.api.value.XTypedValue;

public interface QValue extends XTypedValue
{
    boolean isEmpty();

    boolean isError();

    boolean isString();

    boolean isNumber();

    boolean isDate();

    boolean getBooleanValue();
}

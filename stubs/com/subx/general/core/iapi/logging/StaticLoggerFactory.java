// Stand-in for the maker's framework (com.subx): hands loggers on from slf4j.
package com.subx.general.core.iapi.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StaticLoggerFactory
{
    public static Logger getLogger(Class<?> type)
    {
        return LoggerFactory.getLogger(type);
    }
}

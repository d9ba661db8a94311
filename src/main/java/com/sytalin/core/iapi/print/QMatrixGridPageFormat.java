package com.sytalin.core.iapi.print;

/**
 * How a grid is laid out on printed pages, as the host's page set-up gives it.
 */
public interface QMatrixGridPageFormat
{
}

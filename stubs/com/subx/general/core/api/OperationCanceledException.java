// Stand-in for the maker's framework (com.subx): thrown when the user cancelled the task under way.
package com.subx.general.core.api;

public class OperationCanceledException extends RuntimeException
{
    private static final long serialVersionUID = 1L;
}

// Stand-in for the maker's framework (com.subx): holds a listener weakly behind its own interfaces.
package com.subx.general.core.api.notification;

public class WeakReferenceListener
{
    /**
     * A wrapper that answers the listener's interfaces while the listener lives, and equals every
     * other wrapper of the same listener.
     */
    public static <T extends IListener> T create(T listener)
    {
        throw new UnsupportedOperationException();
    }
}

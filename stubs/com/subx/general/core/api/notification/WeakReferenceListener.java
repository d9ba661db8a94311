// Stand-in for the maker's framework (com.subx): holds a listener weakly behind its own interfaces.
package com.subx.general.core.api.notification;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class WeakReferenceListener
{
    /**
     * A wrapper that answers the listener's interfaces while the listener lives, and equals every
     * other wrapper of the same listener.
     */
    @SuppressWarnings("unchecked")
    public static <T extends IListener> T create(T listener)
    {
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass())
        {
            interfaces.addAll(Arrays.asList(c.getInterfaces()));
        }
        return (T)Proxy.newProxyInstance(listener.getClass().getClassLoader(),
                interfaces.toArray(new Class<?>[0]), new Handler(listener));
    }

    /**
     * Whether the object is a wrapper whose listener has been garbage collected.
     */
    static boolean isCleared(Object listener)
    {
        Handler handler = handlerOf(listener);
        return handler != null && handler.ref.get() == null;
    }

    private static Handler handlerOf(Object o)
    {
        return o != null && Proxy.isProxyClass(o.getClass()) && Proxy.getInvocationHandler(o) instanceof Handler h
                ? h : null;
    }

    private static final class Handler implements InvocationHandler
    {
        private final WeakReference<Object> ref;
        private final int hash;

        Handler(Object listener)
        {
            ref = new WeakReference<>(listener);
            hash = System.identityHashCode(listener);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
        {
            Object target = ref.get();
            if (method.getDeclaringClass() == Object.class)
            {
                switch (method.getName())
                {
                    case "equals":
                        Handler other = handlerOf(args[0]);
                        return args[0] == proxy || target != null && other != null && other.ref.get() == target;
                    case "hashCode":
                        return hash;
                    default:
                        return "WeakReferenceListener[" + target + "]";
                }
            }
            if (target == null)
            {
                Class<?> type = method.getReturnType();
                return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
            }
            try
            {
                // The listener's interface may be package-private.
                method.trySetAccessible();
                return method.invoke(target, args);
            }
            catch (InvocationTargetException e)
            {
                throw e.getCause();
            }
        }
    }
}

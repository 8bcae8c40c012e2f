package com.mopub.mobileads;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements any listener interface and records each callback as its name followed by its
 * arguments: an enum by its constant, a class by its name, anything else by its class's name.
 */
public class RecordingListener implements InvocationHandler {

    public final List<String> calls = new ArrayList<>();
    public final List<Object> firstArguments = new ArrayList<>();

    public <T> T as(Class<T> listenerClass) {
        return listenerClass.cast(Proxy.newProxyInstance(listenerClass.getClassLoader(),
                new Class<?>[]{listenerClass}, this));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        final StringBuilder call = new StringBuilder(method.getName());
        for (Object arg : args == null ? new Object[0] : args) {
            call.append(' ').append(arg instanceof Enum ? ((Enum<?>) arg).name()
                    : arg instanceof Class ? ((Class<?>) arg).getSimpleName() : arg.getClass().getSimpleName());
        }
        calls.add(call.toString());
        firstArguments.add(args == null ? null : args[0]);
        return null;
    }
}

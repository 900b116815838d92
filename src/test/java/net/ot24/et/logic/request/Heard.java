/*
 * Records every call made on a dynamic proxy of a callback interface, so a test can run a request
 * and then read what the request reported back. attach installs the proxy as the request's
 * callback, start also executes the request with it, and send then blocks until onFinish has been
 * heard. get fails the test, listing the heard names, when the asked call never came.
 */
package net.ot24.et.logic.request;

import static org.junit.Assert.assertNotNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import net.ot24.et.Tests;
import net.ot24.et.callback.BaseCallback;

/**
 * A callback of a request's interface that writes down each call it hears (method name and
 * arguments). It declares every method itself, so the request leaves error dialogs to it.
 */
public final class Heard implements InvocationHandler {

    /**
     * Keyed by method name, so a repeated call replaces the earlier arguments; insertion order
     * keeps the failure message and toString in first-call order.
     */
    public final Map<String, Object[]> calls = new LinkedHashMap<>();

    /** Sends the request with a callback of the type. */
    public static Heard start(BaseRequest request, Class<? extends BaseCallback> type) {
        Heard heard = attach(request, type);
        // Executes with the proxy just stored on the field, so the request's replies land in this
        // Heard.
        request.execute(request.callback);
        return heard;
    }

    /** Gives the request a callback of the type without sending it, for replies handed to it. */
    public static Heard attach(BaseRequest request, Class<? extends BaseCallback> type) {
        Heard heard = new Heard();
        // The proxy implements only the given interface, so the request sees exactly that callback
        // type.
        request.callback = (BaseCallback) Proxy.newProxyInstance(type.getClassLoader(),
                new Class<?>[] { type }, heard);
        return heard;
    }

    /** Sends the request with a callback of the type and waits for its end. */
    public static Heard send(BaseRequest request, Class<? extends BaseCallback> type) {
        return start(request, type).await();
    }

    public Heard await() {
        // onFinish marks a completed request; until it is recorded, the test keeps waiting.
        Tests.waitUntil(() -> calls.containsKey("onFinish"));
        return this;
    }

    /** The arguments of the named call, which must have been made. */
    public Object[] get(String name) {
        assertNotNull(name + " not called, heard " + calls.keySet(), calls.get(name));
        return calls.get(name);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Object's own methods are answered here, so they are never recorded as calls and proxies
        // compare by identity.
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "Heard" + calls.keySet();
            default:
                // A no-argument method arrives with null args; the empty array keeps get's result
                // non-null, so its assertion still passes.
                calls.put(method.getName(), args == null ? new Object[0] : args);
                return null;
        }
    }
}

/*
 * The application extends this and passes it to EtCore.init; the core then reports notices,
 * messages, events, failures, download and install events and the creation of activities through
 * it. The context given to the constructor is kept for subclasses.
 */
package net.ot24.et.handler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/** Hears what happens in the core: notices, messages, events, failures and packages. */
public abstract class EventHandler {

    /**
     * The context given at construction; every method except onException and onPackageEvent also
     * receives a context of its own.
     */
    protected final Context context;

    public EventHandler(Context context) {
        this.context = context;
    }

    public abstract void onNotice(Context context, String msg);

    public abstract void onMessage(Context context, String msg);

    public abstract void onEvent(Context context, String event);

    public abstract void onException(EventType exceptionType, Throwable throwable);

    /**
     * The event type tells whether the package was downloaded or installed.
     */
    public abstract void onPackageEvent(EventType eventType, String packageName, long downloadTime);

    public abstract void onActivityCreate(Activity context, Bundle savedInstanceState);

    public abstract void onRelease();
}

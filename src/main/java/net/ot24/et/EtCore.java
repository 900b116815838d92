/*
 * Holds the hosted module's event handler and entity store as static fields that init sets; both
 * are null until init runs, and a later init replaces them.
 */
package net.ot24.et;

import android.content.Context;

import net.ot24.et.db.DB;
import net.ot24.et.handler.EventHandler;

/**
 * The core of a module that runs inside the app (the app wall): its context, its event handler
 * and its own entity store.
 */
public final class EtCore {

    private EtCore() {
    }

    public static EventHandler handler;
    public static DB db;

    public static void init(Context context, EventHandler handler, DB db) {
        EtCore.handler = handler;
        EtCore.db = db;
    }
}

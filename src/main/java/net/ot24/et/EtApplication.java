/*
 * Sets up the library at process start: onCreate records the live application and calls App.init
 * before anything else can use the facade.
 */
package net.ot24.et;

import android.app.Application;


/**
 * The base library's application: it keeps the live instance and sets up the facade before the
 * app's own start runs.
 */
public class EtApplication extends Application {

    private static EtApplication instance;

    /**
     * Null until onCreate has run.
     */
    public static EtApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before App.init, so code reached from init can already find the instance.
        instance = this;
        App.init(this);
    }
}

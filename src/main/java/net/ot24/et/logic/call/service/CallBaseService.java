/*
 * An Android service whose onBind returns null, so clients cannot bind to it; it runs only when
 * started.
 */
package net.ot24.et.logic.call.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service that keeps a call of the app alive while its screen is away. */
public class CallBaseService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

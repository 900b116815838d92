/*
 * The application implements this and sets it in App.StatisticsReporter.agent; that reporter calls
 * onEvent, onEventBegin, onEventEnd and onPageEvent for single events, timed events and page
 * events.
 */
package net.ot24.et.define;

import android.content.Context;

/** Receives the app's statistics events. */
public interface StatisticsAgent {

    void onEventBegin(Context context, String id);

    void onEventEnd(Context context, String id);

    void onEvent(Context context, String id);

    void onPageEvent(Context context, PageEvent event, String... params);
}

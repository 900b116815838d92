/*
 * Plugs the app's own navigator, statistics agent and channel into the base library when the
 * process starts, in the order that later steps need. The app wall's setup is left to a background
 * thread.
 */
package net.ot24.et.sqt;

import net.ot24.et.App;
import net.ot24.et.EtApplication;
import net.ot24.et.sqtlib.ChannelInfo;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.app.AnalyticsTracker;
import net.ot24.et.sqtlib.app.AppNavigator;

/**
 * The app's application: it hands its navigator and statistics agent to the base library, sets
 * the channel and the first-run settings, and starts the app wall.
 */
public class MyApplication extends EtApplication {

    @Override
    public void onCreate() {
        // The base application is set up before its globals are replaced.
        super.onCreate();
        App.navigator = AppNavigator.getInstance();
        App.StatisticsReporter.agent = AnalyticsTracker.getInstance(this);
        ChannelInfo.channel = getString(R.string.config_channel);
        // This is called through App.navigator, so the navigator must be assigned above first.
        App.navigator.initAppSettings();
        // onCreate does not wait for this thread to finish.
        new MwallInitThread(this).start();
    }
}

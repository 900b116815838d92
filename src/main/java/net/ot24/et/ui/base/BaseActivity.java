/*
 * Ties every screen to ActivityStack (added on create, marked front on resume, cleared on pause,
 * removed on destroy). It also applies the skin's background and forwards resume and pause to the
 * statistics agent when one exists.
 */
package net.ot24.et.ui.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;

import net.ot24.et.App;
import net.ot24.et.define.PageEvent;

/**
 * Base of the app's screens: it keeps the screen in the activity stack, wears the applied skin's
 * background and reports its page events.
 */
public class BaseActivity extends Activity {

    /** This screen. */
    public Activity G;
    /** This screen. */
    public Activity context;
    /** The application. */
    protected Context appContext;
    /** Runs work on this screen's main thread. */
    protected final Handler uiHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // G and context both refer to this activity.
        G = this;
        context = this;
        appContext = getApplicationContext();
        // Paired with remove in onDestroy. Without that call the stack would keep this activity
        // forever.
        ActivityStack.getInstance().add(this);
        // Uses the skin's "background" image. A null result keeps the theme's window background.
        Drawable skin = SkinManager.getInstance().getDrawable("background");
        if (skin != null) {
            getWindow().setBackgroundDrawable(skin);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is marked as front before its resume event is reported.
        ActivityStack.getInstance().setResumed(this, true);
        // With no agent, page events are skipped.
        if (App.StatisticsReporter.agent != null) {
            App.StatisticsReporter.agent.onPageEvent(this, PageEvent.onResume);
        }
    }

    @Override
    protected void onPause() {
        // The front mark is cleared before super.onPause.
        ActivityStack.getInstance().setResumed(this, false);
        if (App.StatisticsReporter.agent != null) {
            App.StatisticsReporter.agent.onPageEvent(this, PageEvent.onPause);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so findActivity never returns a destroyed screen.
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }
}

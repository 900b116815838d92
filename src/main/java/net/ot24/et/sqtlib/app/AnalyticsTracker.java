/*
 * Forwards the app's statistics calls to the Umeng MobclickAgent through one shared instance.
 * Custom events and timed begin/end pairs pass straight through, and page events are narrowed to
 * pause and resume.
 */
package net.ot24.et.sqtlib.app;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import net.ot24.et.define.PageEvent;
import net.ot24.et.define.StatisticsAgent;
import net.ot24.et.logic.stat.BaseStatisticsAgent;

public class AnalyticsTracker extends BaseStatisticsAgent {

    /**
     * Created on the first getInstance call; later calls return it and ignore the context they
     * pass.
     */
    private static AnalyticsTracker instance;

    private AnalyticsTracker(Context context) {
        super(context);
    }

    public static StatisticsAgent getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

    @Override
    public void onEventBegin(Context context, String id) {
        MobclickAgent.onEventBegin(context, id);
    }

    @Override
    public void onEventEnd(Context context, String id) {
        MobclickAgent.onEventEnd(context, id);
    }

    @Override
    public void onEvent(Context context, String id) {
        MobclickAgent.onEvent(context, id);
    }

    @Override
    public void onPageEvent(Context context, PageEvent event, String... params) {
        // Only onPause and onResume reach MobclickAgent; every other PageEvent falls to default
        // and is dropped.
        switch (event) {
        case onPause:
            MobclickAgent.onPause(context);
            break;
        case onResume:
            MobclickAgent.onResume(context);
            break;

        default:
            break;
        }
    }
}

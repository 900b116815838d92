/*
 * Fills the service manager's init hook for Call12306Activity by logging the activity's current
 * uid once the service reports that it has started.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import net.ot24.et.service.ServiceManager;
import net.ot24.et.utils.AppLogger;

/**
 * The 12306 page's service start-up. The page itself carries the account, so the service has no
 * state of its own to set up; its start is only written to the log.
 */
class Call12306InitListener implements ServiceManager.InitListener {
    final Call12306Activity activity;

    Call12306InitListener(Call12306Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit() {
        // currentUid is read when onInit runs, not when the listener is made.
        AppLogger.log("call12306 service started for " + activity.currentUid);
    }
}

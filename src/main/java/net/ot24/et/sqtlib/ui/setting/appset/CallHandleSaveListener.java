/*
 * Passes the save button's click to CallHandleActivity.saveSetting; the listener holds only the
 * activity.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

/**
 * The save button stores the picked radio and closes the screen.
 */
class CallHandleSaveListener implements View.OnClickListener {
    final CallHandleActivity activity;

    CallHandleSaveListener(CallHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveSetting();
    }
}

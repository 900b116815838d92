/*
 * Holds AutoAnswerActivity and passes every click on the mode row to its showModePopup, whichever
 * view was tapped.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

/**
 * A tap on the mode row opens the menu of answer modes.
 */
class AutoAnswerModeLayoutListener implements View.OnClickListener {
    final AutoAnswerActivity activity;

    AutoAnswerModeLayoutListener(AutoAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showModePopup();
    }
}

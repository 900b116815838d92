/*
 * Passes the OK button's click to AnswerNumberActivity.saveNumber; the listener reads no input and
 * keeps no state of its own.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

/**
 * The OK button checks the typed number and saves it as the answer number.
 */
class AnswerNumberOkListener implements View.OnClickListener {
    final AnswerNumberActivity activity;

    AnswerNumberOkListener(AnswerNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveNumber();
    }
}

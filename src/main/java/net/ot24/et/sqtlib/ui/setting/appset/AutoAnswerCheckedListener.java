/*
 * The switch state is written to AppConfig first, and only then is the activity asked to update;
 * Android fires this listener on every change, including changes made in code.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.widget.CompoundButton;

import net.ot24.et.logic.db.AppConfig;

/**
 * The auto-answer switch: stores the new state and shows or hides the mode row with it.
 */
class AutoAnswerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final AutoAnswerActivity activity;

    AutoAnswerCheckedListener(AutoAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppConfig.setAutoAnswerEnabled(isChecked);
        activity.updateSwitch();
    }
}

/*
 * One listener serves both menu entries and tells them apart by view id.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.sqtlib.R;

/**
 * A pick in the answer-mode menu: stores "normal" or "quick", shows it and closes the menu.
 */
class AutoAnswerModeMenuListener implements View.OnClickListener {
    final AutoAnswerActivity activity;

    AutoAnswerModeMenuListener(AutoAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any other id stores nothing, yet the mode text is still refreshed and the menu is still
        // closed.
        if (v.getId() == R.id.auto_answer_mode_normal) {
            AppConfig.setCallAnswerMode("normal");
        } else if (v.getId() == R.id.auto_answer_mode_quick) {
            AppConfig.setCallAnswerMode("quick");
        }
        activity.refreshModeText();
        activity.dismissModePopup();
    }
}

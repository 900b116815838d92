/*
 * A click listener with an empty body, so the view takes clicks and nothing happens.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final SettingNewActivity activity;

    EmptyClickListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}

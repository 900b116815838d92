/*
 * Runs when the user confirms the migration dialog that SettingNewActivity shows in onCreate, and
 * opens MigrateActivity with plain startActivity, without a request code.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.content.Intent;

import net.ot24.et.sqtlib.ui.setting.other.MigrateActivity;
import net.ot24.et.ui.dialog.ConfirmCallback;

class MigrateConfirmListener implements ConfirmCallback {
    final SettingNewActivity activity;

    MigrateConfirmListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, MigrateActivity.class);
        activity.startActivity(intent);
    }
}

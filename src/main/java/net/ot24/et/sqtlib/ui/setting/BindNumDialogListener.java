/*
 * Confirming the dialog opens BindNumActivity with the settings screen's saved uid and password as
 * extras. Both fields are read when the user confirms, not when the listener is built.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.content.Intent;

import net.ot24.et.sqtlib.ui.login.BindNumActivity;
import net.ot24.et.ui.dialog.ConfirmCallback;

class BindNumDialogListener implements ConfirmCallback {
    final SettingNewActivity activity;

    BindNumDialogListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, BindNumActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // These extra keys are the contract with the receiving screen, so any change must be made
        // on both sides.
        intent.putExtra("INTENT_MOBLIE", activity.savedUid);
        intent.putExtra("INTENT_PASSSWORD", activity.savedPwd);
        activity.startActivity(intent);
    }
}

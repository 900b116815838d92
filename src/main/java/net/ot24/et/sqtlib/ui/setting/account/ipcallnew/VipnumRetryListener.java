package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;

/**
 * Retry, like refresh and save, only opens the privilege dialog.
 */
class VipnumRetryListener
implements View.OnClickListener {
    final VipnumActivity activity;

    VipnumRetryListener(VipnumActivity vipnumActivity) {
        this.activity = vipnumActivity;
    }

    public void onClick(View view) {
        this.activity.showPrivilegeDialog();
    }
}

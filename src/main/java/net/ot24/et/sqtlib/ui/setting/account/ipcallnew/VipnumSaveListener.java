package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;

/**
 * Save only opens the privilege dialog from this view.
 */
class VipnumSaveListener
implements View.OnClickListener {
    final VipnumActivity activity;

    VipnumSaveListener(VipnumActivity vipnumActivity) {
        this.activity = vipnumActivity;
    }

    public void onClick(View view) {
        this.activity.showPrivilegeDialog();
    }
}

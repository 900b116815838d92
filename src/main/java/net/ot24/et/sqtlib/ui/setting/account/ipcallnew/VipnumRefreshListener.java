package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;

/**
 * This refresh button opens the privilege dialog rather than reloading data.
 */
class VipnumRefreshListener
implements View.OnClickListener {
    final VipnumActivity activity;

    VipnumRefreshListener(VipnumActivity vipnumActivity) {
        this.activity = vipnumActivity;
    }

    public void onClick(View view) {
        this.activity.showPrivilegeDialog();
    }
}

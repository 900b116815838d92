/*
 * Click handler for the first privilege section of VipnumActivity: it holds the activity and
 * passes every click to showPrivilegeDialog, ignoring the clicked view.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;

/**
 * The first privilege section opens the privilege dialog.
 */
class VipnumFirstSectionListener
implements View.OnClickListener {
    final VipnumActivity activity;

    VipnumFirstSectionListener(VipnumActivity vipnumActivity) {
        this.activity = vipnumActivity;
    }

    public void onClick(View view) {
        this.activity.showPrivilegeDialog();
    }
}

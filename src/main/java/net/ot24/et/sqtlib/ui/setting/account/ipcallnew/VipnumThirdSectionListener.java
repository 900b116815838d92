/*
 * Passes clicks on the third section to VipnumActivity.showPrivilegeDialog; since no section
 * number or view is passed, all three sections open the same dialog.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;

/**
 * The third privilege section only opens the privilege dialog.
 */
class VipnumThirdSectionListener
implements View.OnClickListener {
    final VipnumActivity activity;

    VipnumThirdSectionListener(VipnumActivity vipnumActivity) {
        this.activity = vipnumActivity;
    }

    public void onClick(View view) {
        this.activity.showPrivilegeDialog();
    }
}

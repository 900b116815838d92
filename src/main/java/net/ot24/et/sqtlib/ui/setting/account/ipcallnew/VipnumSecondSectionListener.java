/*
 * Holds VipnumActivity and calls its showPrivilegeDialog on every click; the view argument is
 * never used, so the handler does not depend on which section was tapped.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;

/**
 * The second privilege section, like the first and third, only opens the privilege dialog.
 */
class VipnumSecondSectionListener
implements View.OnClickListener {
    final VipnumActivity activity;

    VipnumSecondSectionListener(VipnumActivity vipnumActivity) {
        this.activity = vipnumActivity;
    }

    public void onClick(View view) {
        this.activity.showPrivilegeDialog();
    }
}

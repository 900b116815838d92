/*
 * Finishes the VipnumActivity screen on any click.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;

class VipnumCloseListener
implements View.OnClickListener {
    final VipnumActivity activity;

    VipnumCloseListener(VipnumActivity vipnumActivity) {
        this.activity = vipnumActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}

/*
 * Dialog button action for the Vipnum screen that does nothing; it reads neither the dialog nor
 * the button index.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.content.DialogInterface;

class VipnumDialogNoopListener
implements DialogInterface.OnClickListener {
    final VipnumActivity activity;

    VipnumDialogNoopListener(VipnumActivity vipnumActivity) {
        this.activity = vipnumActivity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
    }
}

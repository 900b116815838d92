/*
 * Button action of the add-number error dialog; it does nothing, so the screen stays as it was.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.content.DialogInterface;

class VipnumFamilyErrorNoopListener
implements DialogInterface.OnClickListener {
    final VipnumFamilyCallback callback;

    VipnumFamilyErrorNoopListener(VipnumFamilyCallback vipnumFamilyCallback) {
        this.callback = vipnumFamilyCallback;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
    }
}

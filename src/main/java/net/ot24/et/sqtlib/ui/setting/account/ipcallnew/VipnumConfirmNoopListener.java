/*
 * Button action of the dialog shown when the user enters their own number; it does nothing, so no
 * request is sent.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.content.DialogInterface;

class VipnumConfirmNoopListener
implements DialogInterface.OnClickListener {
    final VipnumInputCallback inputCallback;

    VipnumConfirmNoopListener(VipnumInputCallback vipnumInputCallback) {
        this.inputCallback = vipnumInputCallback;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
    }
}

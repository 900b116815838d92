/*
 * Button listener for an error dialog that keeps the UpdatePayCallback it was built with; its
 * click handler runs no code.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.vipin;

import android.content.DialogInterface;

class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    final UpdatePayCallback parent;

    ErrorDialogClickListener(UpdatePayCallback callback) {
        parent = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}

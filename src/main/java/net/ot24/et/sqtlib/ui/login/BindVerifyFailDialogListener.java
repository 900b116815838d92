/*
 * This listener is attached to the code-sent dialog of the branch where verify is not "0", which
 * registers the SMS receiver instead of restoring the resend link.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

/**
 * Positive-button handler for the non-"0" dialog. Its body is empty, and the callback is only
 * held.
 */
class BindVerifyFailDialogListener implements DialogInterface.OnClickListener {
    final BindVerifyCodeRequestListener verifyCallback;

    BindVerifyFailDialogListener(BindVerifyCodeRequestListener verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

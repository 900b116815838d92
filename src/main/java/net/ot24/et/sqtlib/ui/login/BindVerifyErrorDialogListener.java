/*
 * This listener is attached to the error dialog built in BindVerifyCodeRequestListener.onError,
 * the same method that restores the resend link before the dialog is shown.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

/**
 * Positive-button handler for the error dialog. Its body is empty, and the callback is only held.
 */
class BindVerifyErrorDialogListener implements DialogInterface.OnClickListener {
    final BindVerifyCodeRequestListener verifyCallback;

    BindVerifyErrorDialogListener(BindVerifyCodeRequestListener verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

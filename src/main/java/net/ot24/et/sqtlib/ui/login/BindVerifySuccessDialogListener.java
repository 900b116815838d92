/*
 * Gives the verify dialog a positive-button listener that keeps the code-request callback it was
 * built with, so the dialog and the callback travel together.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

/**
 * Positive-button handler for the verify "0" dialog. Its body is empty, and the callback is only
 * held.
 */
class BindVerifySuccessDialogListener implements DialogInterface.OnClickListener {
    final BindVerifyCodeRequestListener verifyCallback;

    BindVerifySuccessDialogListener(BindVerifyCodeRequestListener verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

/*
 * Listens for button presses on the alert that PayCallback shows when a payment request fails, and
 * keeps a reference to that PayCallback.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.vipin;

import android.content.DialogInterface;

class PayErrorDialogListener implements DialogInterface.OnClickListener {
    final PayCallback payCallback;

    PayErrorDialogListener(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

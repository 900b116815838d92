/*
 * Finishes the gift screen when the success dialog's button is pressed, so the screen ends with
 * the result set in onSuccess.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.content.DialogInterface;

class GiftResultCloseListener
implements DialogInterface.OnClickListener {
    final GiftResultCallback callback;

    GiftResultCloseListener(GiftResultCallback giftResultCallback) {
        this.callback = giftResultCallback;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        this.callback.activity.finish();
    }
}

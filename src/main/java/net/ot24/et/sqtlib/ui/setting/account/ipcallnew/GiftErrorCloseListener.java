/*
 * Finishes the gift screen when the button of the dialog for error code 1111 is pressed, reaching
 * the activity through the result callback.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.content.DialogInterface;

class GiftErrorCloseListener
implements DialogInterface.OnClickListener {
    final GiftResultCallback callback;

    GiftErrorCloseListener(GiftResultCallback giftResultCallback) {
        this.callback = giftResultCallback;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        this.callback.activity.finish();
    }
}

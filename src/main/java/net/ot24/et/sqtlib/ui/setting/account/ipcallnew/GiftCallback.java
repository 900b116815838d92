/*
 * Reacts to the gift list load: on success the activity parses the gift packages, while errors and
 * cancels are ignored and show no message.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import net.ot24.et.logic.request.GiftLoadCallback;

class GiftCallback
implements GiftLoadCallback {
    final GiftActivity activity;

    GiftCallback(GiftActivity giftActivity) {
        this.activity = giftActivity;
    }

    public void onCancel() {
    }

    public void onError(String code, String title, String message) {
    }

    public void onSuccess() {
        this.activity.parseGiftPackage();
    }
}

/*
 * Cancel action of the gift confirm dialog; it does nothing, so no gift request follows a cancel.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import net.ot24.et.ui.dialog.CancelCallback;

class GiftCancelListener
implements CancelCallback {
    final GiftChildClickListener listener;

    GiftCancelListener(GiftChildClickListener giftChildClickListener) {
        this.listener = giftChildClickListener;
    }

    @Override
    public void onCancel() {
    }
}

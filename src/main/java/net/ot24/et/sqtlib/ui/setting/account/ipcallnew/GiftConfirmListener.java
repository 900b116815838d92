/*
 * Runs when the gift dialog is confirmed and hands the stored child position to the gift
 * activity's onGiftGroupItemClick.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import net.ot24.et.ui.dialog.ConfirmCallback;

class GiftConfirmListener
implements ConfirmCallback {
    final GiftChildClickListener listener;
    /**
     * Child index within group 0, captured when the dialog was shown.
     */
    final int position;

    GiftConfirmListener(GiftChildClickListener giftChildClickListener, int position) {
        this.listener = giftChildClickListener;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        this.listener.activity.onGiftGroupItemClick(this.position);
    }
}

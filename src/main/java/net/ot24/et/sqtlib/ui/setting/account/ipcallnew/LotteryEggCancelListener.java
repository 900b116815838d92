/*
 * Cancel action of the 1106 error dialog on the egg screen; it does nothing.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import net.ot24.et.ui.dialog.CancelCallback;

class LotteryEggCancelListener
implements CancelCallback {
    final LotteryEggCallback callback;

    LotteryEggCancelListener(LotteryEggCallback lotteryEggCallback) {
        this.callback = lotteryEggCallback;
    }

    public void onCancel() {
    }
}

/*
 * Finishes the gift screen on any click, without reading the view.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;

class GiftCloseListener
implements View.OnClickListener {
    final GiftActivity activity;

    GiftCloseListener(GiftActivity giftActivity) {
        this.activity = giftActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}

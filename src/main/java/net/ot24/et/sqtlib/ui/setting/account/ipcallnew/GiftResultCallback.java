/*
 * Handles the reply to a gift purchase. A success sets result 1 and shows the message in a dialog,
 * an error with code 1111 shows a dialog whose button closes the screen, and both reload the gift
 * list.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import net.ot24.et.App.DialogHelper;
import net.ot24.et.logic.request.GiftBuyCallback;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.StringUtils;

class GiftResultCallback
implements GiftBuyCallback {
    final GiftActivity activity;

    GiftResultCallback(GiftActivity giftActivity) {
        this.activity = giftActivity;
    }

    public void onCancel() {
    }

    public void onError(String code, String title, String message) {
        // Other error codes show nothing; only the list is reloaded below.
        if (StringUtils.isEqual("1111", code)) {
            DialogHelper.show(0, new AlertDialogBuilder(this.activity.context).setTitle(title).setMessage(message).setListener(new GiftErrorCloseListener(this)));
        }
        this.activity.parseGiftPackage();
    }

    public void onSuccess(String message) {
        // Result 1 is set before the dialog, so it is already in place however the screen ends.
        this.activity.setResult(1);
        DialogHelper.show(0, new AlertDialogBuilder(this.activity.context).setTitle(this.activity.getResources().getString(R.string.gift_title)).setMessage(message).setListener(new GiftResultCloseListener(this)));
        this.activity.parseGiftPackage();
    }
}

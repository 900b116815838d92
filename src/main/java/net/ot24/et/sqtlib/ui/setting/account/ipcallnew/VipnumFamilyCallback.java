/*
 * Handles the reply to adding a number on the Vipnum screen. A cancel shows a toast, an error
 * shows a dialog unless the screen is finishing, and a result writes each returned number into the
 * phone views in blue and sets levelFlag.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import net.ot24.et.App.DialogHelper;
import net.ot24.et.logic.request.VipNumAddCallback;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.StringUtils;

class VipnumFamilyCallback
implements VipNumAddCallback {
    final VipnumInputCallback inputCallback;

    VipnumFamilyCallback(VipnumInputCallback vipnumInputCallback) {
        this.inputCallback = vipnumInputCallback;
    }

    public void onCancel() {
        AppLogger.showToast(this.inputCallback.listener.activity.context, R.string.canceled);
    }

    public void onError(String code, String title, String message) {
        // No dialog is built for a screen that is already closing.
        if (this.inputCallback.listener.activity.isFinishing()) {
            return;
        }
        // An empty message is replaced with the vip_family_error text, while the title is used as
        // given.
        if (StringUtils.isEmpty(message)) {
            message = this.inputCallback.listener.activity.getString(R.string.vip_family_error);
        }
        DialogHelper.show(0, new AlertDialogBuilder(this.inputCallback.listener.activity.context, false).setTitle(title).setMessage(message).setCancelable(true).setListener(new VipnumFamilyErrorNoopListener(this)));
    }

    public void onVipNumAdded(String msg, String[] numbers) {
        // A null array skips the views, the flag and the success toast.
        if (numbers != null) {
            int index = 0;
            int count = numbers.length;
            while (index < count) {
                // Number i goes into phoneViews[i]; for example, three numbers fill views 0 to 2,
                // and later views keep their text.
                this.inputCallback.listener.activity.phoneViews[index].setText(numbers[index]);
                this.inputCallback.listener.activity.phoneViews[index].setTextColor(VipnumActivity.blueColor);
                ++index;
            }
            this.inputCallback.listener.activity.levelFlag = true;
            AppLogger.showToast(this.inputCallback.listener.activity.context, this.inputCallback.listener.activity.getString(R.string.vip_family_success));
        }
    }
}

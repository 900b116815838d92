/*
 * Drives the number input dialog of the Vipnum screen. It asks for digits and checks them with
 * PhoneValidator; on input it either warns that the number is the user's own or sends an add
 * request, whose reply goes to VipnumFamilyCallback.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.text.InputType;

import net.ot24.et.App.DialogHelper;
import net.ot24.et.logic.request.VipNumAddRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.ui.dialog.InputCallback;
import net.ot24.et.utils.PhoneValidator;
import net.ot24.et.utils.StringUtils;

class VipnumInputCallback
implements InputCallback {
    final VipnumNumberClickListener listener;

    VipnumInputCallback(VipnumNumberClickListener vipnumNumberClickListener) {
        this.listener = vipnumNumberClickListener;
    }

    /**
     * A digits keyboard.
     */
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }

    /**
     * Validity depends only on PhoneValidator; the own-number check happens later, in onInput.
     */
    public boolean isValid(String number) {
        return PhoneValidator.isValid(number);
    }

    @Override
    public String getErrorMessage() {
        return this.listener.activity.getString(R.string.vip_num_err_info);
    }

    @Override
    public void onInput(String number) {
        // vipNumber is reloaded from the user's phone on every input, so the comparison uses the
        // current account.
        this.listener.activity.vipNumber = this.listener.activity.user.getPhone();
        // the user's own number cannot be added as a family number
        if (StringUtils.isEqual(number, this.listener.activity.vipNumber)) {
            // The warning dialog's button does nothing, and no request is sent.
            DialogHelper.show(0, new AlertDialogBuilder(this.listener.activity.context).setTitle(this.listener.activity.getString(R.string.vip_family_number)).setMessage(this.listener.activity.getString(R.string.vip_family_con)).setCancelable(true).setListener(new VipnumConfirmNoopListener(this)));
        } else {
            // Sends the single number as a one-element array. The request is kept in vipNumRequest, and
            // its result goes to VipnumFamilyCallback.
            this.listener.activity.vipNumRequest = (VipNumAddRequest)new VipNumAddRequest(this.listener.activity, new String[]{number}, true).setShowProgress(true).execute(new VipnumFamilyCallback(this));
        }
    }

    /**
     * Cancelling the input sends nothing and changes no state.
     */
    @Override
    public void onCancel() {
    }
}

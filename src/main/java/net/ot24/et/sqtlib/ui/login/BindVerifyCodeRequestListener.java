/*
 * Handles the reply to the manual registration request of the bind-number verify screen. An error
 * restores the resend link and shows the server's title and description. A result shows a
 * code-sent notice and, depending on verify, either restores the resend link or registers the SMS
 * receiver. Dialogs go through App.DialogHelper with an id as the first argument. Every result,
 * whichever branch it takes, then calls fetchMallList.
 */
package net.ot24.et.sqtlib.ui.login;

import android.text.InputType;
import android.widget.EditText;

import net.ot24.et.App;
import net.ot24.et.logic.request.RegManuCallback;
import net.ot24.et.sqtlib.ActionCode;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.StringUtils;

/**
 * Handles the result of the manual registration and verify request for the bind-number screen.
 */
class BindVerifyCodeRequestListener implements RegManuCallback {
    final BindNumVerifyActivity activity;

    BindVerifyCodeRequestListener(BindNumVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        //用户取消操作。
    }

    @Override
    public void onError(String code, String title, String desc) {
        // On error, the resend link is restored before the dialog so the user can ask for another
        // code.
        activity.showResendLink();
        // The error dialog shows the server's title and description as they come.
        App.DialogHelper.show(ActionCode.RegisterVerifyActivity_StartRegisterManuTask_OnError.ordinal(),
                new AlertDialogBuilder(activity)
                        .setTitle(title)
                        .setMessage(desc)
                        .setListener(new BindVerifyErrorDialogListener(this))
        );
    }

    @Override
    public void onRegManuResult(String message, String verify) {
        // Skips all UI work once the activity is closing. Showing dialogs on a finishing activity
        // can fail.
        if (activity.isFinishing()) return;

        EditText codeEdit = new EditText(activity);
        codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);  //设置输入类型
        // Both branches show the same "code sent" text. verify "0" restores the resend link; any
        // other value starts listening for the incoming SMS instead.
        if (StringUtils.isEqual("0", verify)) {
            activity.showResendLink();
            App.DialogHelper.show(ActionCode.RegisterVerifyActivity_StartRegisterManuTask_OnSuccess_Verify_True.ordinal(),
                    new AlertDialogBuilder(activity)
                            .setTitle(activity.getString(R.string.common_tip))
                            .setMessage(activity.getString(R.string.verify_captcha_send))
                            .setListener(new BindVerifySuccessDialogListener(this))
            );
        } else {
            activity.registerSmsReceiver();
            // This branch passes 0 instead of an ActionCode ordinal as the id for DialogHelper.
            App.DialogHelper.show(0,
                    new AlertDialogBuilder(activity)
                            .setTitle(activity.getString(R.string.common_tip))
                            .setMessage(activity.getString(R.string.verify_captcha_send))
                            .setListener(new BindVerifyFailDialogListener(this))
            );
        }
        // Runs on both branches, after the dialog has been requested.
        activity.fetchMallList();
    }
}

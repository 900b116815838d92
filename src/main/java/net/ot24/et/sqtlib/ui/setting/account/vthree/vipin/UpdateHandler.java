/*
 * Handles the payment result posted as message 1 with a String body. When the success condition
 * holds, VipUpdateActivity finishes with RESULT_OK; any other outcome leaves the screen open.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.vipin;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * 升级处理
 */
class UpdateHandler extends Handler {
    final VipUpdateActivity activity;

    UpdateHandler(VipUpdateActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message codes other than 1 are ignored.
        switch (msg.what) {
            case 1: {
                String resultInfo = (String) msg.obj;
                if (resultInfo != null) {
                    // 结果包含“9000”且不含“6001”则代表支付成功
                    if ((resultInfo.indexOf("{6001}") < 0)
                            && resultInfo.indexOf("{9000}") >= 0) {
                        // A result holding both "{9000}" and "{6001}" never gets here, and the
                        // braces are part of each match.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
                break;
            }

            default:
                break;
        }

    }

}

/*
 * Acts on the Alipay result for VipExtendActivity. The what value 1 matches the one startAlipay
 * passes to MobileSecurePayer.pay along with this handler. A successful result string closes the
 * activity with RESULT_OK.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.vipin;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class PayResultHandler extends Handler {
    final VipExtendActivity activity;

    PayResultHandler(VipExtendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1: {
                // Close with RESULT_OK only when the pay result has {9000} and no {6001}
                String rs = (String) msg.obj;
                // A null string, or one lacking {9000}, leaves the screen open with no feedback;
                // any other what value is ignored.
                if (rs != null && rs.indexOf("{6001}") < 0 && rs.indexOf("{9000}") >= 0) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                break;
            }
        }
    }
}

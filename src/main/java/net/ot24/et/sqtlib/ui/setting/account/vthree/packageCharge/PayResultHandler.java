/*
 * Receives the payer's result message on the handler's thread. It acts only on messages whose what
 * is 1 and only inspects a non-null String in obj.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.packageCharge;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class PayResultHandler extends Handler {
	final PackageInChargeActivity activity;
	
	PayResultHandler(PackageInChargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: {
			String info = (String) msg.obj;
			if (info != null) {
				// "{6001}" is checked first, so a string containing both markers sets no result.
				// Strings with neither marker are also ignored.
				if (info.indexOf("{6001}") >= 0) {
					// pass
				} else if (info.indexOf("{9000}") >= 0) {
					// The activity does not close here. Its result is only recorded as RESULT_OK.
					activity.setResult(Activity.RESULT_OK);
				}
			}
			break;
		}
		}
	}
}

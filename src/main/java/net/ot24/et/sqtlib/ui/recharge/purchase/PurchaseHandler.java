/*
 * Handler for IapListener messages: what 10000 shows obj as a long toast, and every other code is
 * ignored.
 */
package net.ot24.et.sqtlib.ui.recharge.purchase;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class PurchaseHandler extends Handler {
	private Activity activity;

	public PurchaseHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10000:
			showToast((String) msg.obj);
			break;
		default:
			break;
		}

	}

	private void showToast(String string) {
		// The empty-string prefix makes a null obj show as "null".
		Toast.makeText(activity, "" + string, Toast.LENGTH_LONG).show();
	}
}

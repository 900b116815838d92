/*
 * Confirm action that opens BindNumActivity in a new task. It passes the activity's savedUid and
 * savedPwd as extras under the "INTENT_MOBLIE" and "INTENT_PASSSWORD" keys.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.content.Intent;

import net.ot24.et.sqtlib.ui.login.BindNumActivity;
import net.ot24.et.ui.dialog.ConfirmCallback;

class ChargeBindNumListener implements ConfirmCallback {

	final ChargeActivity activity;

	ChargeBindNumListener(ChargeActivity activity){
		this.activity = activity;
	}
	
	public void onConfirm() {
        Intent intent = new Intent(activity.context, BindNumActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("INTENT_MOBLIE", activity.savedUid);
        intent.putExtra("INTENT_PASSSWORD", activity.savedPwd);
        activity.startActivity(intent);
	}
}

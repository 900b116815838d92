/*
 * Handles the SMS payment answer. For each entry of the "sms" array it stores the number and text
 * on the activity and sends one SMS. It then shows a closing dialog whose button finishes the
 * screen. Errors show a dialog, and an answer without "sms" does nothing.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.util.Log;

import net.ot24.et.App.DialogHelper;
import net.ot24.et.logic.request.SmsPayCallback;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.ErrorLogger;
import net.ot24.et.utils.SmsSender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SmsSendCallback implements SmsPayCallback {

	final SmsChargeActivity activity;

	SmsSendCallback(SmsChargeActivity activity){
		this.activity = activity;
	}
	
	public void onError(String code, String title,
			String message) {
		DialogHelper.show(
				0,
				new AlertDialogBuilder(activity)
						.setTitle(title).setMessage(message).create());
	}

	public void onStart() {
	}

	public void onSmsPay(JSONObject jsonObject) {
		if(jsonObject.has("sms")){
			try {
				JSONArray sms = jsonObject.getJSONArray("sms");

				// Each entry overwrites targetNumber and smsContent, so after the loop they hold
				// the last message.
				for(int i=0;i<sms.length();i++){
					JSONObject obj = sms.getJSONObject(i);
					activity.targetNumber = obj.getString("num");
					activity.smsContent = obj.getString("msg");
					// A failed send is only logged, and the loop goes on to the next entry.
					try {
						SmsSender sender = new SmsSender(activity);
						sender.send(activity.targetNumber, activity.smsContent);
						AppLogger.log(activity.getString(R.string.sms_to_send)+activity.targetNumber+activity.getString(R.string.verify_two)+activity.smsContent);
						Log.i("see","短信发送给:"+activity.targetNumber+"内容是："+activity.smsContent);
					} catch (Exception e) {
						AppLogger.log(activity.getString(R.string.sms_to_error));
					}
				}
			} catch (JSONException e) {
				ErrorLogger.log(e);
			}

			// The closing dialog is skipped when the activity is already finishing.
			if (!activity.isFinishing())
				DialogHelper.show(
						0,
						new AlertDialogBuilder(activity)
										.setTitle(activity.getString(R.string.alipy_over))
										.setMessage("本次支付由中国移动业务短信代收，稍候您收到业务提示短信可忽略")
										.setListener(new SmsDoneClickListener(this)).create());
		}
	}
}

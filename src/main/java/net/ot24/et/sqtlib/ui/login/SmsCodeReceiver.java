/*
 * Broadcast receiver that fills the registration verify screen's code field from an incoming SMS.
 * It rebuilds each message from the raw PDUs in the intent and logs the sender and send time. When
 * a body matches the verify_captcha resource pattern, it copies the first run of six or more
 * digits into codeEdit.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ot24.et.sqtlib.R;

/**
 * 获取验证码短信并验证
 * 
 */
class SmsCodeReceiver extends BroadcastReceiver {

	final RegisterVerifyActivity activity;

	SmsCodeReceiver(RegisterVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.i("see", "bundle is " + bundle);

		// An intent without extras has nothing to read, so it is ignored.
		if (bundle != null) {
			Object[] pdus = (Object[]) bundle.get("pdus");
			SmsMessage[] messages = new SmsMessage[pdus.length];
			Log.i("see", "messages is " + messages);
			Log.i("see", "messages.length is " + messages.length);
			for (int i = 0; i < messages.length; i++) {
				messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
			}
			for (SmsMessage message : messages) {
				// 获取短信的内容
				String content = message.getMessageBody();
				// 获取发送方的手机号码
				String sender = message.getOriginatingAddress();
				// 获取短信的发送时间
				Date date = new Date(message.getTimestampMillis());
				// 格式化短信发送时间
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// 记录发送方及短信时间
				Log.i("see", activity.getString(R.string.verify_one) + sender
						+ activity.getString(R.string.verify_time) + format.format(date).toString());
				// Any exception, such as a null body or a malformed pattern resource, is printed
				// and the loop moves on to the next message.
				try {
					Pattern p = Pattern.compile(activity.getString(R.string.verify_captcha));
					Matcher m = p.matcher(content);
					// find looks for the pattern anywhere in the body; the whole body does not
					// have to match.
					if (m.find()) {
						// 正则表达号验证
						String regex = "[0-9]{6,}";
						final Pattern pCode = Pattern.compile(regex);
						// 进行指定正则表达式的匹配
						final Matcher mCode = pCode.matcher(content);
						if (mCode.find()) {
							// 获取符合标准的字串
							String code = mCode.group();
							// A later matching message in the same broadcast overwrites a code set
							// by an earlier one.
							activity.codeEdit.setText(code);
						}

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}
}

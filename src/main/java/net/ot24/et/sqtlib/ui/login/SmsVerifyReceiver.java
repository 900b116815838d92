/*
 * Reads incoming SMS from a broadcast and fills the verification code field of
 * BindNumVerifyActivity. Each PDU in the "pdus" extra is turned into an SmsMessage. For each
 * message the sender and formatted receive time are logged. If the body matches the pattern from
 * R.string.verify_captcha, the first run of six or more digits is written into activity.codeEdit.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ot24.et.sqtlib.R;

class SmsVerifyReceiver extends BroadcastReceiver {
    final BindNumVerifyActivity activity;

    SmsVerifyReceiver(BindNumVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages;
        Bundle bundle = intent.getExtras();
        Log.i("see", "bundle is " + bundle);
        // 检查Intent中是否包含短信
        if (bundle != null) {
            // Each pdus entry is one raw PDU byte array, and the array length sets how many
            // SmsMessage objects are built.
            Object[] objs = (Object[]) bundle.get("pdus");
            messages = new SmsMessage[objs.length];
            Log.i("see", "messages is " + messages);
            Log.i("see", "messages.length is " + messages.length);
            // 将Intent中的短信转换成SmsMessage格式
            for (int i = 0; i < messages.length; i++) {
                messages[i] = SmsMessage
                        .createFromPdu((byte[]) objs[i]);
            }

            // 获取收到短信的具体信息。
            for (SmsMessage message : messages) {
                String msgBody = message.getMessageBody();
                String msgFrom = message.getOriginatingAddress();
                // 毫秒ms
                Date date = new Date(message.getTimestampMillis());
                // 更改时间格式
                DateFormat df = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                // The timestamp is rendered in the default time zone as year-month-day
                // hour:minute:second and is used only for the log line.
                String timeTo = df.format(date);
                // 短信内容含验证码，不写入日志
                Log.i("see", activity.getString(R.string.verify_one) + msgFrom
                        + activity.getString(R.string.verify_time)
                        + timeTo.toString());

                // Errors, such as an invalid pattern in the resource, are printed, and the loop
                // moves on to the next message.
                try {
                    // The resource pattern is only a gate; the code itself is taken by the digit
                    // pattern below.
                    String regEx = activity.getString(R.string.verify_captcha);
                    Pattern pattern = Pattern.compile(regEx);
                    Matcher m = pattern.matcher(msgBody);

                    if (m.find()) {
                        // find takes the first run of at least six digits: in "12345 code 1234567"
                        // the five-digit run is skipped and 1234567 is used.
                        String regExCode = "[0-9]{6,}";
                        pattern = Pattern.compile(regExCode);
                        m = pattern.matcher(msgBody);
                        if (m.find()) {
                            // With several matching messages, the last one processed wins, because
                            // each one overwrites the field.
                            activity.codeEdit.setText(m.group());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

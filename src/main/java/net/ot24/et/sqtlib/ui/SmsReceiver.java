/*
 * Broadcast receiver that screens incoming SMS for MainActivity. It rebuilds each message from the
 * intent's "pdus" extra, then aborts the broadcast if the sender equals an entry of AppConfig's
 * ';'-separated block list, or if any entry, read as a regex, is found in the body. Aborting stops
 * only lower-priority receivers of an ordered broadcast; the message is not otherwise changed or
 * stored.
 */
package net.ot24.et.sqtlib.ui;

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

import net.ot24.et.logic.db.AppConfig;

class SmsReceiver extends BroadcastReceiver {

  final MainActivity activity;

  SmsReceiver(MainActivity activity) {
    this.activity = activity; 
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // 拦截短信
    Bundle bundle = intent.getExtras();
    Log.i("see", "bundle is " + bundle);

    if (null != bundle) {
      // The "pdus" extra holds one byte array per message part, so a long text arrives as several
      // SmsMessage objects that are checked one by one.
      Object[] pdus = (Object[]) bundle.get("pdus");
      SmsMessage[] messages = new SmsMessage[pdus.length];
      for (int i = 0; i < messages.length; i++) {
        byte[] byteData = (byte[]) pdus[i];
        messages[i] = SmsMessage.createFromPdu(byteData);
      }
      for (SmsMessage currentMessage : messages) {
        String body = currentMessage.getMessageBody();
        String address = currentMessage.getOriginatingAddress();
        Date date = new Date(currentMessage.getTimestampMillis());
        SimpleDateFormat dateformat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
        dateformat.format(date);

        String blockPhoneStr = AppConfig.getSmsBlockList();
        String[] blockPhones = blockPhoneStr.split(";");
        // The sender check is exact string equality, so a number stored without its country prefix
        // does not match one sent with it. The loop keeps running after a match.
        for (int i = 0; i < blockPhones.length; i++) {
          if (blockPhones[i].equals(address)) {
            abortBroadcast();
          }
        }
        String blockPatternStr = AppConfig.getSmsBlockList();
        // Each entry is also compiled as a regex and searched for in the body. An entry that fails
        // to compile is skipped by the catch, and an empty one (as an empty list gives) is skipped
        // too, since it would match every body.
        String[] blockPatterns = blockPatternStr.split(";");
        for (int i = 0; i < blockPatterns.length; i++) {
          try {
            String pattern = blockPatterns[i];
            if (pattern.length() == 0) {
              continue;
            }
            Pattern p = Pattern.compile(pattern);
            Matcher matcher = p.matcher(body);
            if (matcher.find()) {
              abortBroadcast();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

      }
    }
  }

}

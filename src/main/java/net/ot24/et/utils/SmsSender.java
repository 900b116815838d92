/*
 * Sends one text message through SmsManager without asking for sent or delivery results.
 */
package net.ot24.et.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.SmsManager;

/**
 * Sends text messages from the phone's SIM.
 */
public class SmsSender {

    private final Context context;

    public SmsSender(Context context) {
        this.context = context;
    }

    /** Sends the text to the number as one message. */
    public void send(String number, String text) {
        SmsManager sms;
        if (Build.VERSION.SDK_INT >= 31) {
            // From API 31 the manager is fetched from the context, because getDefault is
            // deprecated there.
            sms = context.getSystemService(SmsManager.class);
        } else {
            sms = SmsManager.getDefault();
        }
        // Null sent and delivery intents mean no result comes back. Text longer than one message
        // is not split here.
        sms.sendTextMessage(number, null, text, null, null);
    }
}

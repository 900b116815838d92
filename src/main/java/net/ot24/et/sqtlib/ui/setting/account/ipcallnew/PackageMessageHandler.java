/*
 * Shows each message on the package screen's empty view as the package_use string followed by the
 * message's obj; string concatenation turns a null obj into "null".
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import net.ot24.et.sqtlib.R;

@SuppressLint(value="HandlerLeak")
public class PackageMessageHandler
extends Handler {
    final PackageIpcallNewActivity activity;

    public PackageMessageHandler(PackageIpcallNewActivity packageIpcallNewActivity) {
        this.activity = packageIpcallNewActivity;
    }

    public void handleMessage(Message message) {
        this.activity.emptyText.setText(this.activity.getString(R.string.package_use) + message.obj);
        super.handleMessage(message);
    }
}

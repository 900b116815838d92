/*
 * Updates the package screen's title with the name of the package the user has selected.
 * PackageListAdapter sends a message whose obj is that package name each time it draws the
 * selected row.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import net.ot24.et.sqtlib.R;

@SuppressLint("HandlerLeak")
public class PackageMessageHandler extends Handler {
    final PackageVThreeActivity activity;

    public PackageMessageHandler(PackageVThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The package_use string is concatenated with msg.obj, so obj must carry the package name.
        activity.packageTitleView.setText(activity.getString(R.string.package_use) + msg.obj);
        super.handleMessage(msg);
    }
};

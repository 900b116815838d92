/*
 * Handles the package query of the package screen: when it is done the activity calls
 * loadLocalPackages, while errors and cancels only show a toast.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import net.ot24.et.logic.request.PackageGetCallback;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.AppLogger;

class PackageIpcallCallback
implements PackageGetCallback {
    final PackageIpcallNewActivity activity;

    PackageIpcallCallback(PackageIpcallNewActivity packageIpcallNewActivity) {
        this.activity = packageIpcallNewActivity;
    }

    @Override
    public void onError(String code, String title, String message) {
        // The code and message passed in are not shown; every error gets the same package_error
        // text.
        AppLogger.showToast(this.activity.context, this.activity.getString(R.string.package_error));
    }

    @Override
    public void onCancel() {
        AppLogger.showToast(this.activity.context, this.activity.getString(R.string.balance_cancel));
    }

    @Override
    public void onDone() {
        this.activity.loadLocalPackages();
    }
}

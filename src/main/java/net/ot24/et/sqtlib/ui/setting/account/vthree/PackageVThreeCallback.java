/*
 * Receives the outcome of GetPackageTask for PackageVThreeActivity. A loaded list goes straight to
 * showPackages. On an error, the server's code, title and message are ignored and a fixed
 * package-error toast is shown instead. A cancel shows the balance screen's cancel text.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree;

import java.util.List;

import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.logic.request.PackageListCallback;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.AppLogger;

/**
 * Result of the package list request: the list is shown; an error or a cancel only shows a
 * message.
 */
class PackageVThreeCallback implements PackageListCallback {
    final PackageVThreeActivity activity;

    PackageVThreeCallback(PackageVThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String title, String message) {
        AppLogger.showToast(activity.context, activity.getString(R.string.package_error));
    }

    @Override
    public void onCancel() {
        AppLogger.showToast(activity.context, activity.getString(R.string.balance_cancel));
    }

    @Override
    public void onPackagesLoaded(List<MyPackage> packages) {
        activity.showPackages(packages);
    }
}

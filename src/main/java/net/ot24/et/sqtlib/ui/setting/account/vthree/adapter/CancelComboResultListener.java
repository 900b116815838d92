/*
 * Handles the outcome of a package cancel request. When the request reports a message, the message
 * is toasted and the package is removed from the adapter's list, which is then redrawn.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.adapter;

import android.widget.Toast;

import net.ot24.et.logic.request.PackageCancelCallback;
import net.ot24.et.utils.AppLogger;

class CancelComboResultListener implements PackageCancelCallback {
    final CancelComboDialogCallback parent;

    CancelComboResultListener(CancelComboDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(String code, String title, String message) {

    }

    @Override
    public void showMessage(String desc) {
        AppLogger.log("取消的id----" + parent.pkg.getComboId());
        Toast.makeText(parent.adapter.activity, desc, Toast.LENGTH_SHORT).show();
        AppLogger.log("线程名字---" + Thread.currentThread().getName());
        // The row at the stored position is removed first. removePackage then clears the user's
        // selection if it was this combo, and removes the first remaining entry whose id matches.
        parent.adapter.packages.remove(parent.position);
        parent.adapter.removePackage(parent.pkg.getComboId());
        parent.adapter.notifyDataSetChanged();
    }
}

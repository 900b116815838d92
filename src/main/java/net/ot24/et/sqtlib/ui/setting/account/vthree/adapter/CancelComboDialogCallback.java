/*
 * Runs after the user confirms cancelling a package. It sends a cancel request for that package's
 * combo id, and the result is passed to CancelComboResultListener.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.adapter;

import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.logic.request.PackageCancelRequest;
import net.ot24.et.ui.dialog.ConfirmCallback;

class CancelComboDialogCallback implements ConfirmCallback {
    final PackageListAdapter adapter;
    /**
     * The package and its list position are kept so that the result listener can reach them
     * through this object.
     */
    final MyPackage pkg;
    final int position;

    CancelComboDialogCallback(PackageListAdapter adapter, MyPackage pkg,
            int position) {
        this.adapter = adapter;
        this.pkg = pkg;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        PackageCancelRequest pkc = new PackageCancelRequest(adapter.activity,
                pkg.getComboId());
        pkc.execute(new CancelComboResultListener(this));
    }
}

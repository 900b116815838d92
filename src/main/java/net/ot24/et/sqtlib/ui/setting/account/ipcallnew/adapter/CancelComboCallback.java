/*
 * Receives the outcome of cancelling a package; only showMessage acts, showing the text as a toast
 * and updating the adapter's list.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew.adapter;

import android.widget.Toast;

import net.ot24.et.logic.request.PackageCancelCallback;
import net.ot24.et.utils.AppLogger;

class CancelComboCallback implements PackageCancelCallback {

	final DeleteConfirmCallback callback;

	CancelComboCallback(DeleteConfirmCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onError(String code, String title, String message) {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void showMessage(String msg) {
		AppLogger.log("取消的id----" + callback.pkg.getComboId());
		Toast.makeText(callback.adapter.activity, msg, Toast.LENGTH_SHORT).show();
		AppLogger.log("线程名字---" + Thread.currentThread().getName());
		// Removes the entry at the stored position; removePackage then resets the user's package
		// if it matched and removes the first remaining entry with that id.
		callback.adapter.packages.remove(callback.position);
		callback.adapter.removePackage(callback.pkg.getComboId());
		callback.adapter.notifyDataSetChanged();
	}
}

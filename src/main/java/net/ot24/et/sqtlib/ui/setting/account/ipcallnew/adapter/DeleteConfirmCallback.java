/*
 * Runs when the user confirms deleting a package, sending the cancel request for its combo id.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew.adapter;

import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.logic.request.PackageCancelRequest;
import net.ot24.et.ui.dialog.ConfirmCallback;

class DeleteConfirmCallback implements ConfirmCallback {

	final PackageListAdapter adapter;
	final MyPackage pkg;
	final int position;

	/**
	 * position is the list index from the button tag, which CancelComboCallback later uses to
	 * remove the row.
	 */
	DeleteConfirmCallback(PackageListAdapter adapter, MyPackage pkg, int position) {
		this.adapter = adapter;
		this.pkg = pkg;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		final String comboId = pkg.getComboId();
		//取消套餐
		new PackageCancelRequest(adapter.activity, comboId).execute(new CancelComboCallback(this));
	}
}

/*
 * Confirmation callback that deletes one record by id through the adapter and then dismisses the
 * dialog it was built with.
 */
package net.ot24.et.sqtlib.ui.adapter;

import net.ot24.et.dialog.ContactDialog;
import net.ot24.et.ui.dialog.ConfirmCallback;

class ConfirmDeleteListener implements ConfirmCallback {
	final CallLogAdapter owner;
	final long id;
	final ContactDialog dialog;
	
	ConfirmDeleteListener(CallLogAdapter owner,long id,ContactDialog dialog) {
		this.owner=owner;
		this.id=id;
		this.dialog=dialog;
	}

	@Override
	public void onConfirm() {
		owner.deleteRecord(id);
		dialog.dismiss();
	}

}

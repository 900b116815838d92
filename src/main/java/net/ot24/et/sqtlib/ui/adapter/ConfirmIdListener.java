/*
 * Confirmation callback that deletes the record with the stored id through the adapter, without
 * dismissing any dialog.
 */
package net.ot24.et.sqtlib.ui.adapter;

import net.ot24.et.ui.dialog.ConfirmCallback;

class ConfirmIdListener implements ConfirmCallback {
	final CallLogAdapter owner;
	final long id;
	
	ConfirmIdListener(CallLogAdapter adapter,long id) {
		this.owner=adapter;
		this.id=id;
	}

	@Override
	public void onConfirm() {
		owner.deleteRecord(id);
	}

}

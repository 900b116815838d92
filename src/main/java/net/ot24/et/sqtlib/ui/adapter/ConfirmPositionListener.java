/*
 * Confirmation callback that asks the adapter to delete the entry at the stored list position
 * rather than by id.
 */
package net.ot24.et.sqtlib.ui.adapter;

import net.ot24.et.ui.dialog.ConfirmCallback;

class ConfirmPositionListener implements ConfirmCallback {
	final CallLogAdapter owner;
	final int position;
	
	ConfirmPositionListener(CallLogAdapter adapter,int position) {
		this.owner=adapter;
		this.position=position;
	}
	
	@Override
	public void onConfirm() {
		owner.deleteAt(position);
	}

}

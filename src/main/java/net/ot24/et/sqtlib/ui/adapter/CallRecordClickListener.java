/*
 * Click listener bound to one call record id; each click calls the adapter's onRecordClick with
 * that id.
 */
package net.ot24.et.sqtlib.ui.adapter;

import android.view.View;

class CallRecordClickListener implements View.OnClickListener {
	final long recordId;
	final CallLogAdapter owner;

	CallRecordClickListener(CallLogAdapter owner, long recordId) {
		super();
		this.owner = owner;
		this.recordId = recordId;
	}

	@Override
	public void onClick(View v) {
		owner.onRecordClick(recordId);
	}
}

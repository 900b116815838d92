/*
 * Forwards a tap on one record in the call-log dialog to the owning adapter. It passes the record
 * id read from that row's map together with the dialog.
 */
package net.ot24.et.sqtlib.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;
import java.util.Map;

import net.ot24.et.dialog.ContactDialog;

class CallLogItemClickListener implements AdapterView.OnItemClickListener {
	final CallLogClickListener parent;
	final List list;
	final ContactDialog dialog;
	
	CallLogItemClickListener(CallLogClickListener parent,List list,ContactDialog dialog) {
		this.parent=parent;
		this.list=list;
		this.dialog=dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Position indexes the same list given to the dialog's SimpleAdapter, and the stored id
		// must be a boxed Long or the cast fails.
		Map<String, Object> map = (Map<String, Object>) list.get(position);
		long recordId = (Long) map.get("");
		parent.owner.onRecordSelected(recordId, dialog);
	}

}

/*
 * Turns a long press on the call-log list into a group action on the owning adapter. Presses on
 * child rows are left to the default handling.
 */
package net.ot24.et.sqtlib.ui.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

/** A long press on a call-log group offers to delete the number's records. */
class CallLogLongClickListener implements AdapterView.OnItemLongClickListener {
	final CallLogAdapter owner;
	final ExpandableListView listView;

	CallLogLongClickListener(CallLogAdapter owner, ExpandableListView listView) {
		this.owner = owner;
		this.listView = listView;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The flat position also counts expanded child rows, so it is unpacked to tell a group
		// from a child.
		long packed = listView.getExpandableListPosition(position);
		if (ExpandableListView.getPackedPositionType(packed) != ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
			// Returning false lets a long press on a child row go on to other handlers.
			return false;
		}
		owner.onGroupLongClick(ExpandableListView.getPackedPositionGroup(packed));
		return true;
	}
}

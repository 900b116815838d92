/*
 * Holds the two text views of a package child row, kept as the row's tag for reuse.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew.adapter;

import android.widget.TextView;

class ChildViewHolder {
	final PackageListAdapter adapter;
	TextView infoText;
	TextView endTimeText;

	ChildViewHolder(PackageListAdapter adapter) {
		this.adapter = adapter;
	}

}

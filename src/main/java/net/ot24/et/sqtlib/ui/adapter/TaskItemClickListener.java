/*
 * Click listener for the whole row of a status 0 task, reporting its position through the
 * adapter's TaskActionListener, the same call the button makes.
 */
package net.ot24.et.sqtlib.ui.adapter;

import android.view.View;

class TaskItemClickListener implements View.OnClickListener {
	final GiftTaskAdapter owner;
	final int position;

	TaskItemClickListener(GiftTaskAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.listener.onTaskPositionClick(position);
	}
}

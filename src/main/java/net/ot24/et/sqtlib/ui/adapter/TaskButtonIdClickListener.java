/*
 * Click listener for a status 1 task's button; it reports the stored task id to the adapter's
 * TaskActionListener.
 */
package net.ot24.et.sqtlib.ui.adapter;

import android.view.View;

class TaskButtonIdClickListener implements View.OnClickListener {
	final GiftTaskAdapter owner;
	final String taskId;

	TaskButtonIdClickListener(GiftTaskAdapter owner, String taskId) {
		this.owner = owner;
		this.taskId = taskId;
	}

	@Override
	public void onClick(View v) {
		owner.listener.onTaskIdClick(taskId);
	}
}

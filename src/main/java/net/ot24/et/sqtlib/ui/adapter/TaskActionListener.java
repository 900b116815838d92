/*
 * Receives gift task clicks, either by task id for status 1 rows or by list position for status 0
 * rows.
 */
package net.ot24.et.sqtlib.ui.adapter;

public interface TaskActionListener {
	void onTaskIdClick(String taskId);
	
	void onTaskPositionClick(int position);
}

/*
 * Shows gift tasks as rows of title, gift text and a status button, with each row's wiring chosen
 * by the task's status string. Status 0 rows send row and button taps to the TaskActionListener by
 * list position, and status 1 rows send them by task id. Status 2 rows have both clicks cleared.
 * Rows are recycled, and their child views are fetched through ViewHolderUtil.findView on each
 * bind.
 */
package net.ot24.et.sqtlib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.logic.entity.GiftTask;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.util.ViewHolderUtil;

public class GiftTaskAdapter extends BaseAdapter {
	List<GiftTask> tasks = new ArrayList<GiftTask>();
	Context context;
	TaskActionListener listener;

	public GiftTaskAdapter(Context context, List<GiftTask> tasks,TaskActionListener listener) {
		this.context = context;
		this.tasks = tasks;
		this.listener = listener;
	}

	/**
	 * Replacing the list does not notify the ListView; the caller must call notifyDataSetChanged.
	 */
	public void setTasks(List<GiftTask> tasks) {
		this.tasks = tasks;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public Object getItem(int position) {
		// Items and ids are not exposed; callers get the task through the listener's position or
		// id instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftTask task = tasks.get(position);
		final String taskId = task.getId();

		if (convertView == null) {
			// Inflating against parent with attachToRoot false gives the row the parent's layout
			// params without adding it to the parent.
			convertView = LayoutInflater.from(context).inflate(R.layout.task_south_item, parent, false);
		}

		TextView task_item_text1 = ViewHolderUtil.findView(convertView, R.id.task_item_text1);
		TextView task_item_text2 = ViewHolderUtil.findView(convertView, R.id.task_item_text2);
		Button task_item_text3 = ViewHolderUtil.findView(convertView, R.id.task_item_text3);
		LinearLayout task_item_linear = ViewHolderUtil.findView(convertView, R.id.task_item_linear);

		task_item_text1.setText(task.getTitle());
		task_item_text2.setText(task.getGift());

		// The status string must be non-null because equals is called on it.
		if (task.getStatus().equals("0")) {
			task_item_text3.setText(context.getString(R.string.task_south_run));
			task_item_text3.setBackgroundResource(R.drawable.task_no);
			// Fresh listeners are made on every bind, so a recycled row never keeps the previous
			// task's position.
			task_item_linear.setOnClickListener(new TaskItemClickListener(this,position));
			task_item_text3.setOnClickListener(new TaskButtonClickListener(this,position));
		}
		else if (task.getStatus().equals("1")) {
			task_item_text3.setText(context.getString(R.string.task_south_yes));
			task_item_text3.setBackgroundResource(R.drawable.task_yes_bg);
			task_item_linear.setOnClickListener(new TaskItemIdClickListener(this,taskId));
			task_item_text3.setOnClickListener(new TaskButtonIdClickListener(this,taskId));
		}
		else if (task.getStatus().equals("2")) {
			task_item_text3.setText(context.getString(R.string.task_south_no));
			task_item_text3.setBackgroundResource(R.drawable.task_none);
			// Clearing both listeners matters on recycled rows that earlier showed a status 0 or 1
			// task.
			task_item_linear.setOnClickListener(null);
			task_item_text3.setOnClickListener(null);
		}

		// Fake bold is set on the button's paint on every bind, whatever the status.
		task_item_text3.getPaint().setFakeBoldText(true);

		return convertView;
	}
}

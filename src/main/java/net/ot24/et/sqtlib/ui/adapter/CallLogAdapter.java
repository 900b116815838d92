/*
 * Reads the system call log through the content resolver into one group per number, ordered by
 * each number's newest call, and serves these groups and their records to an expandable list. load
 * rebuilds the list from scratch, and reload also hands the group count to DialActivity. Every
 * delete ends with a reload. The confirm dialogs receive listener objects built with this adapter
 * and a record id or group position.
 */
package net.ot24.et.sqtlib.ui.adapter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ot24.et.App;
import net.ot24.et.dialog.ContactDialog;
import net.ot24.et.logic.entity.CallItem;
import net.ot24.et.logic.entity.CallLogs;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.call.DialActivity;
import net.ot24.et.sqtlib.ui.util.ViewHolderUtil;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.StringUtils;

/**
 * 通话记录: the phone's call log grouped by number, newest first, filtered by call type (0 shows
 * every type). A group row calls the number or lists its records; a group opens to its records.
 * A record or a whole group can be deleted from the call log.
 */
public class CallLogAdapter extends BaseExpandableListAdapter {

	/**
	 * activity, dialActivity and context all hold the same DialActivity that was passed in, each
	 * typed for a different use.
	 */
	final Activity activity;
	final Context context;
	private final DialActivity dialActivity;
	private final LayoutInflater inflater;

	/** One entry per number. */
	List<CallLogs> items = new ArrayList<CallLogs>();

	/**
	 * 0 shows every type; any other value is matched against CallLog.Calls.TYPE.
	 */
	private int showType;

	public CallLogAdapter(DialActivity activity, int showType) {
		this.activity = activity;
		this.dialActivity = activity;
		this.context = activity;
		this.inflater = LayoutInflater.from(activity);
		this.showType = showType;
		// The list is read once here; any later change needs a reload.
		load();
		ExpandableListView listView = (ExpandableListView) activity
				.findViewById(R.id.dialer_call_logs_listView);
		// Long presses on the call log list in the activity's layout go to
		// CallLogLongClickListener.
		listView.setOnItemLongClickListener(new CallLogLongClickListener(this, listView));
	}

	/** The call type to show: a CallLog.Calls type, or 0 for all. */
	public void setShowType(int showType) {
		// This only stores the type; the list changes on the next reload.
		this.showType = showType;
	}

	/** Reads the call log again and redraws the list. */
	public void reload() {
		load();
		// The dial screen receives the number of groups, which is 0 when the log is empty.
		dialActivity.refreshCallLogs(items.size());
	}

	public boolean hasNoCallLogs() {
		return items.isEmpty();
	}

	/** The newest number's records, or null when the log is empty. */
	public CallLogs getLatestCallLog() {
		// Index 0 is the number with the most recent call, because groups are created in
		// date-descending order.
		return items.isEmpty() ? null : items.get(0);
	}

	private void load() {
		List<CallLogs> groups = new ArrayList<CallLogs>();
		Map<String, CallLogs> byNumber = new LinkedHashMap<String, CallLogs>();
		String selection = null;
		String[] args = null;
		// When a type is set, the query adds TYPE=? with that type as its argument; 0 leaves the
		// query unfiltered.
		if (showType != 0) {
			selection = CallLog.Calls.TYPE + "=?";
			args = new String[] { String.valueOf(showType) };
		}
		// Columns are read by position below: 0 id, 1 number, 2 cached name, 3 type, 4 date, 5
		// duration. Rows arrive newest first.
		Cursor c = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
				new String[] { CallLog.Calls._ID, CallLog.Calls.NUMBER,
						CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.DATE,
						CallLog.Calls.DURATION }, selection, args,
				CallLog.Calls.DATE + " DESC");
		// If the resolver returns null, the list ends up empty.
		if (c != null) {
			try {
				while (c.moveToNext()) {
					String number = c.getString(1);
					if (number == null) {
						// All calls without a number share the group of the empty string.
						number = "";
					}
					CallLogs group = byNumber.get(number);
					// A number's first row is its newest, so the group's name comes from the
					// newest call and the group's place follows that call. Example: rows A at
					// 10:00, B at 09:00 and A at 08:00 give group A with 2 records, then group B.
					if (group == null) {
						group = new CallLogs();
						group.setPhone(number);
						group.setName(c.getString(2));
						group.setPhoneList(new ArrayList<CallItem>());
						byNumber.put(number, group);
						groups.add(group);
					}
					CallItem item = new CallItem();
					item.setId(c.getLong(0));
					item.setType(c.getInt(3));
					item.setDate(c.getLong(4));
					item.setDuration(c.getLong(5));
					group.getPhoneList().add(item);
				}
			} finally {
				// Closed in finally, even if reading a row throws.
				c.close();
			}
		}
		// The list is replaced whole at the end, so the old list stays in use until the new one is
		// complete.
		items = groups;
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return items.get(groupPosition).getPhoneList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return items.get(groupPosition).getPhoneList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Positions serve as group ids, so hasStableIds must stay false: after a reload, another
		// number can sit at the same position.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// A record's id is its call log _ID.
		return ((CallItem) getChild(groupPosition, childPosition)).getId();
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		// Recycled rows are reused, so every field and listener below is set again and no old
		// values remain.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_call_log_group_layout, parent, false);
		}
		CallLogs group = items.get(groupPosition);
		// The list is never empty, because a group is only created when its first record is added;
		// index 0 is the newest call.
		CallItem latest = group.getPhoneList().get(0);
		int count = group.getPhoneList().size();

		ImageView typeView = ViewHolderUtil.findView(convertView, R.id.call_log_type_img);
		TextView nameView = ViewHolderUtil.findView(convertView, R.id.call_log_name);
		TextView phoneView = ViewHolderUtil.findView(convertView, R.id.call_log_phone);
		TextView countView = ViewHolderUtil.findView(convertView, R.id.call_log_count);
		TextView dateView = ViewHolderUtil.findView(convertView, R.id.call_log_date);
		View callView = ViewHolderUtil.findView(convertView, R.id.call_log_call_layout);
		View rightView = ViewHolderUtil.findView(convertView, R.id.call_log_right_layout);

		typeView.setImageResource(typeIcon(latest.getType()));
		// Without a cached name, the number moves to the name line and the phone line is blanked.
		if (StringUtils.isEmpty(group.getName())) {
			nameView.setText(group.getPhone());
			phoneView.setText("");
		} else {
			nameView.setText(group.getName());
			phoneView.setText(group.getPhone());
		}
		// A count appears only for repeated calls: three calls show (3), a single call shows
		// nothing.
		countView.setText(count > 1 ? "(" + count + ")" : "");
		dateView.setText(formatDate(latest.getDate()));

		// CallClickListener is created without a position, so the row's position travels as the
		// view's tag.
		callView.setTag(groupPosition);
		callView.setOnClickListener(new CallClickListener(this));
		// The right side gets a new listener on every bind, holding this row's current position.
		rightView.setOnClickListener(new CallLogClickListener(this, groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_call_log_children_layout, parent, false);
		}
		CallItem item = (CallItem) getChild(groupPosition, childPosition);
		ImageView typeView = ViewHolderUtil.findView(convertView, R.id.calllog_item_img);
		TextView dateView = ViewHolderUtil.findView(convertView, R.id.calllog_item_date);
		TextView durationView = ViewHolderUtil.findView(convertView, R.id.calllog_item_durtation);
		typeView.setImageResource(typeIcon(item.getType()));
		dateView.setText(formatDate(item.getDate()));
		durationView.setText(formatDuration(item.getDuration()));
		// The listener receives this record's call log id.
		convertView.setOnClickListener(new CallRecordClickListener(this, item.getId()));
		return convertView;
	}

	/** The records of a number, for the record dialog: type icon, time, duration and id. */
	List<Map<String, Object>> getRecordList(int groupPosition) {
		// One map per record, in the group's order, newest first.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (CallItem item : items.get(groupPosition).getPhoneList()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("img", typeIcon(item.getType()));
			map.put("time", formatDate(item.getDate()));
			map.put("duration", formatDuration(item.getDuration()));
			// The record's id; CallLogItemClickListener reads it under this key.
			map.put("", Long.valueOf(item.getId()));
			list.add(map);
		}
		return list;
	}

	ContactDialog createDialog(ListView listView) {
		ContactDialog dialog = new ContactDialog(activity, listView);
		dialog.setTitle(R.string.calllogs_call_recordall);
		return dialog;
	}

	/** A record of the dialog was tapped: asks before deleting it, then closes the dialog. */
	void onRecordSelected(long id, ContactDialog dialog) {
		App.DialogHelper.show(0, new AlertDialogBuilder(activity)
				.setTitle(R.string.dial_clear_title).setMessage(R.string.dial_clear_selected_record)
				.setListener(new ConfirmDeleteListener(this, id, dialog)));
	}

	/** A record row of an open group was tapped: asks before deleting it. */
	void onRecordClick(long id) {
		App.DialogHelper.show(0, new AlertDialogBuilder(activity)
				.setTitle(R.string.dial_clear_title).setMessage(R.string.dial_clear_selected_record)
				.setListener(new ConfirmIdListener(this, id)));
	}

	/** A group was long pressed: asks before deleting all its records. */
	void onGroupLongClick(int position) {
		App.DialogHelper.show(0, new AlertDialogBuilder(activity)
				.setTitle(R.string.dial_clear_title).setMessage(R.string.dial_clear_all_records)
				.setListener(new ConfirmPositionListener(this, position)));
	}

	/** Deletes one record from the call log. */
	void deleteRecord(long id) {
		// Removes only the row with this _ID; reload then redraws the list and informs the dial
		// screen.
		context.getContentResolver().delete(CallLog.Calls.CONTENT_URI,
				CallLog.Calls._ID + "=?", new String[] { String.valueOf(id) });
		reload();
	}

	/** Deletes the records that the group at this position shows. */
	void deleteAt(int position) {
		// A position outside the current list does nothing. The position is checked against the
		// list as it is at this moment, which may have been reloaded since the long press.
		if (position < 0 || position >= items.size()) {
			return;
		}
		ContentResolver resolver = context.getContentResolver();
		// One delete per record, matched by _ID, so only the records this group lists are removed,
		// not every call that has the same number.
		for (CallItem item : items.get(position).getPhoneList()) {
			resolver.delete(CallLog.Calls.CONTENT_URI, CallLog.Calls._ID + "=?",
					new String[] { String.valueOf(item.getId()) });
		}
		reload();
	}

	static int typeIcon(int type) {
		switch (type) {
		// Incoming and missed calls have their own icons; every other type, outgoing included,
		// gets the outgoing icon.
		case CallLog.Calls.INCOMING_TYPE:
			return R.drawable.call_log_incall;
		case CallLog.Calls.MISSED_TYPE:
			return R.drawable.call_log_miss_call;
		default:
			return R.drawable.call_log_outcall;
		}
	}

	/** Today's calls show the time, yesterday's "昨天" and the time, older ones the date. */
	String formatDate(long date) {
		Calendar day = Calendar.getInstance();
		// Today's midnight in local time is the boundary between the today and yesterday patterns.
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		long today = day.getTimeInMillis();
		int pattern;
		if (date >= today) {
			pattern = R.string.calllogs_todysdf;
		} else if (date >= today - 24L * 60 * 60 * 1000) {
			pattern = R.string.calllogs_yesterdaysdf;
		} else {
			pattern = R.string.calllogs_othersdf;
		}
		// Each pattern is a string resource, so the shown format for each case lives in the
		// resources.
		return new SimpleDateFormat(context.getString(pattern)).format(new Date(date));
	}

	/** For example "2分5秒", or "45秒". */
	String formatDuration(long seconds) {
		// Seconds are the remainder, so 125 gives 5 followed by the second unit.
		String s = seconds % 60 + context.getString(R.string.calllogs_call_second);
		// Minutes are put in front only from 60 on: 125 gives 2 minutes then 5 seconds, 45 gives
		// 45 seconds only, and 60 gives 1 minute then 0 seconds.
		if (seconds >= 60) {
			s = seconds / 60 + context.getString(R.string.calllogs_call_minute) + s;
		}
		return s;
	}
}

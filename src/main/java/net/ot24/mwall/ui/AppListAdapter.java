/*
 * Adapter for the wall's app rows, holding its own copy of the apps. MainActivity replaces the
 * copy with setList for page 1 and the cache, and appends with addList for later pages. Each row's
 * button runs the app's action and redraws the list so the new label shows.
 */
package net.ot24.mwall.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.sqtlib.R;
import net.ot24.mwall.entity.AppInfo;
import net.ot24.mwall.util.AppInfoHelper;

/**
 * The rows of the wall's list (layout mwall_item_integration): icon, name, size and downloads,
 * the reward, the description and the app's button.
 */
class AppListAdapter extends BaseAdapter {

	private final Context context;

	/**
	 * filled only by copying, so later changes to a caller's list do not reach the rows until
	 * setList or addList is called again.
	 */
	private final List<AppInfo> list = new ArrayList<AppInfo>();

	AppListAdapter(Context context) {
		this.context = context;
	}

	void setList(List<AppInfo> apps) {
		list.clear();
		list.addAll(apps);
		notifyDataSetChanged();
	}

	/**
	 * appends without checking for duplicates, so an app delivered on two pages appears twice.
	 */
	void addList(List<AppInfo> apps) {
		list.addAll(apps);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public AppInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return list.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// reuses a recycled row when given one, so every field is set again below and nothing from
		// the previous app stays.
		final View v = null != convertView ? convertView
				: LayoutInflater.from(context).inflate(R.layout.mwall_item_integration, parent, false);
		final AppInfo ai = list.get(position);
		((SmartImageView) v.findViewById(R.id.integration_item_img)).setImageUrl(ai.getIcon(),
				R.drawable.mwall_appicon_default);
		((TextView) v.findViewById(R.id.integration_item_name)).setText(ai.getTitle());
		((TextView) v.findViewById(R.id.integration_item_info)).setText(context.getString(
				R.string.mwall_appinfoitem_info, ai.getSize(), ai.getDownnum()));
		((TextView) v.findViewById(R.id.integration_item_worth)).setText(context.getString(
				R.string.mwall_worth_format, ai.getWorth(), ai.getUnit()));
		((TextView) v.findViewById(R.id.integration_item_content)).setText(ai.getMessage());
		final Button down = (Button) v.findViewById(R.id.integration_item_down);
		down.setText(AppInfoHelper.getActionText(context, ai));
		// a new listener is set on every bind, so a recycled button always acts on the app now in
		// its row.
		down.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				AppInfoHelper.doAction(context, ai);
				// the action may change the app's state, so all rows are redrawn to refresh their
				// labels.
				notifyDataSetChanged();
			}
		});
		return v;
	}
}

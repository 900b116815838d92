/*
 * Adapter for the download rows. DownloadActivity fills it from DownloadList. Each row shows the
 * app's state text and, while unfinished, a progress bar with loaded and total size. The left
 * button runs the app's current action. The right button asks for confirmation and then deletes
 * the download through DownloadList.
 */
package net.ot24.mwall.ui;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.App;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.ui.dialog.ConfirmCallback;
import net.ot24.mwall.entity.AppInfo;
import net.ot24.mwall.entity.DownloadList;
import net.ot24.mwall.util.AppInfoHelper;

/**
 * The rows of the download list (layout mwall_item_download).
 */
class DownloadAdapter extends BaseAdapter {

	private final Activity activity;

	private final List<AppInfo> list = new ArrayList<AppInfo>();

	DownloadAdapter(Activity activity) {
		this.activity = activity;
	}

	void setList(List<AppInfo> apps) {
		list.clear();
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
		final View v = null != convertView ? convertView
				: activity.getLayoutInflater().inflate(R.layout.mwall_item_download, parent, false);
		final AppInfo app = list.get(position);
		// read once per bind; the row is redrawn only when notifyDataSetChanged or setList runs.
		final int state = app.getState();
		((SmartImageView) v.findViewById(R.id.download_item_img)).setImageUrl(app.getIcon(),
				R.drawable.mwall_appicon_default);
		((TextView) v.findViewById(R.id.download_item_name)).setText(app.getTitle());
		((TextView) v.findViewById(R.id.download_item_stat)).setText(AppInfoHelper.getStateText(activity, app));

		final boolean unfinished = state != AppInfo.STATE_DOWNLOADED && state != AppInfo.STATE_INSTALLED;
		// the bar, size and percentage are set for every row, but their layout shows only while
		// the app is neither downloaded nor installed. The size reads as loaded/total, both
		// through formatSize, once total is above 0; otherwise it falls back to the app's listed
		// size.
		v.findViewById(R.id.download_item_progressbar_layout).setVisibility(unfinished ? View.VISIBLE : View.GONE);
		((ProgressBar) v.findViewById(R.id.pic_progressbar)).setProgress(app.getPercent());
		((TextView) v.findViewById(R.id.download_item_size)).setText(app.getTotal() > 0 ? AppInfoHelper
				.formatSize(app.getLoaded()) + "/" + AppInfoHelper.formatSize(app.getTotal()) : app.getSize());
		((TextView) v.findViewById(R.id.download_item_percentage)).setText(app.getPercent() + "%");

		final Button left = (Button) v.findViewById(R.id.download_item_left);
		left.setText(AppInfoHelper.getActionText(activity, app));
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				AppInfoHelper.doAction(activity, app);
				// redraws every row so the button's label follows the state the action may have
				// changed.
				notifyDataSetChanged();
			}
		});
		final Button right = (Button) v.findViewById(R.id.download_item_right);
		right.setText(R.string.mwall_delete);
		right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				confirmDelete(app);
			}
		});
		return v;
	}

	/** asks before a download is deleted; a running one is stopped. */
	private void confirmDelete(final AppInfo app) {
		// a running download gets the stop warning; every other state gets the plain delete
		// message.
		final boolean running = app.getState() == AppInfo.STATE_DOWNLOADING;
		App.DialogHelper.show(0, new AlertDialogBuilder(activity).setTitle(R.string.mwall_alert)
				.setMessage(running ? R.string.mwall_download_stop_alert : R.string.mwall_download_delete)
				.setConfirmText(activity.getString(R.string.mwall_ok)).setListener(new ConfirmCallback() {
					@Override
					public void onConfirm() {
						// this adapter's own list is not touched here; the row goes away only when
						// DownloadActivity passes a new list to setList.
						DownloadList.getInstance().delete(activity, app);
					}
				}));
	}
}

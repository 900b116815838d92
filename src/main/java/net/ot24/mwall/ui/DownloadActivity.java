/*
 * Lists the wall's downloads. Each time the activity resumes and on every download change while it
 * is resumed, it copies DownloadList's current list into the adapter. The empty view shows
 * whenever that list has no entries.
 */
package net.ot24.mwall.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.mwall.entity.AppInfo;
import net.ot24.mwall.entity.DownloadList;

/**
 * The wall's downloads: each with its progress and state, a button that pauses, resumes,
 * installs or opens it, and one that deletes it.
 */
public class DownloadActivity extends BaseActivity implements DownloadList.Listener {

	private DownloadAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mwall_activity_download);

		((TextView) findViewById(R.id.download_title)).setText(R.string.mwall_download);
		findViewById(R.id.intergation_wall_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		final ListView list = (ListView) findViewById(R.id.download_list);
		final TextView empty = (TextView) findViewById(R.id.none_download);
		empty.setText(R.string.mwall_downloadlist_empty);
		// the ListView shows this text in place of the list whenever the adapter's count is 0.
		list.setEmptyView(empty);
		adapter = new DownloadAdapter(this);
		list.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		DownloadList.getInstance().addListener(this);
		// reloaded on every resume, since downloads added or removed while paused sent no events
		// here.
		adapter.setList(DownloadList.getInstance().getList());
	}

	@Override
	protected void onPause() {
		DownloadList.getInstance().removeListener(this);
		super.onPause();
	}

	@Override
	public void onDownloadChanged(AppInfo app) {
		// the whole list is copied again instead of updating one row, which also picks up added
		// and deleted entries.
		adapter.setList(DownloadList.getInstance().getList());
	}
}

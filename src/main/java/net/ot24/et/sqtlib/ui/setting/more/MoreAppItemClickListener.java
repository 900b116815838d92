/*
 * Each listener keeps the URL and title that were resolved when its row was built. On click, it
 * starts WebMessage with them under the extras url and title, and the list screen stays open
 * underneath.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.base.WebMessage;

/**
 * Opens an app's page in the in-app browser, under the app's name.
 */
class MoreAppItemClickListener implements View.OnClickListener {
	final MoreAppActivity activity;
	final String url;
	final String title;

	MoreAppItemClickListener(MoreAppActivity activity, String url, String title) {
		this.activity = activity;
		this.url = url;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebMessage.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		activity.startActivity(intent);
	}
}

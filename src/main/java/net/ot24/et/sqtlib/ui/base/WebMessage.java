/*
 * Opens the page named by the intent's "url" extra, with a back button. When the "title" extra is
 * set, it fixes the title; otherwise each title the page reports replaces it.
 */
package net.ot24.et.sqtlib.ui.base;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.util.BackClickListener;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.StringUtils;

/**
 * The in-app browser for links in messages and texts: shows the page of the "url" extra under
 * the "title" extra, or under the page's own title when no title is given.
 */
public class WebMessage extends BaseWebView {

	@Override
	protected void initTitleBar() {
		setLeftButton(getString(R.string.btn_back), new BackClickListener(this));
		String title = getIntent().getStringExtra("title");
		if (StringUtils.isNotEmpty(title)) {
			setTitleText(title);
		}
	}

	/** Without a url there is nothing to show: a tip, and the screen closes. */
	@Override
	protected String getPageUrl() {
		String url = getIntent().getStringExtra("url");
		if (StringUtils.isEmpty(url)) {
			// Calling finish does not stop onCreate, so the empty address is still returned and
			// BaseWebView skips loading it.
			AppLogger.showToast(context, getString(R.string.task_error));
			finish();
		}
		return url;
	}

	@Override
	protected boolean interceptUrl(String url) {
		// Every link opens inside this view.
		return false;
	}

	@Override
	protected void setWebTitle(String title) {
		if (StringUtils.isEmpty(getIntent().getStringExtra("title"))) {
			setTitleText(title);
		}
	}
}

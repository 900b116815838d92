/*
 * Forwards each title a page reports to the screen's setWebTitle hook, after the default handling
 * has run.
 */
package net.ot24.et.sqtlib.ui.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands the page's title to the screen.
 */
class BaseWebChromeClient extends WebChromeClient {
	/**
	 * The screen whose hook receives each title.
	 */
	final BaseWebView activity;

	BaseWebChromeClient(BaseWebView activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.setWebTitle(title);
	}
}

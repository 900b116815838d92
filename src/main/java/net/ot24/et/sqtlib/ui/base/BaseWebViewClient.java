/*
 * Routes WebView events to the owning screen. Link loads go to interceptUrl. A finished page hides
 * the loading view before onPageLoaded runs. An error swaps the loading view for the error panel
 * before onLoadError runs.
 */
package net.ot24.et.sqtlib.ui.base;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands the page's links and its load results to the screen's hooks.
 */
class BaseWebViewClient extends WebViewClient {
	final BaseWebView activity;

	BaseWebViewClient(BaseWebView activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true stops the view from loading the link itself.
		return activity.interceptUrl(url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingView.setVisibility(View.GONE);
		super.onPageFinished(view, url);
		activity.onPageLoaded(url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.loadingView.setVisibility(View.GONE);
		// The error panel stays visible; nothing here hides it again.
		activity.errorView.setVisibility(View.VISIBLE);
		activity.onLoadError();
	}
}

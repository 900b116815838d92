/*
 * Controls navigation and load errors in the charge web view. Each link goes first to UrlHandler,
 * then to LinkRouter as an ejump link, and otherwise to an external VIEW intent. Failed loads are
 * logged and replaced by a bundled error page.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.ot24.et.sqtlib.link.LinkRouter;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.ErrorLogger;
import net.ot24.et.utils.UrlHandler;

class ChargeWebViewClient extends WebViewClient {

	final ChargeActivity activity;

	ChargeWebViewClient(ChargeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!UrlHandler.handle(activity.context, url)) {
			if (!LinkRouter.handleEjumpLink(url, activity.context)) {
				try {
					Intent i = new Intent("android.intent.action.VIEW");
					i.setData(Uri.parse(url));
					activity.startActivity(i);
				} catch (Exception e) {
					ErrorLogger.log(e);
				}
			}
		}
		// Always returning true means the web view itself never loads the clicked url.
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		AppLogger.log("errorCode,description,failingUrl: " + errorCode + ","
				+ description + "," + failingUrl);
		view.loadUrl("file:///android_asset/err_index.html");
	}
	
}

/*
 * Web page screen built on BaseWebView. launch starts it with the page address in the url extra,
 * and getPageUrl reads it back. A missing intent or a null or empty url shows an error toast and
 * finishes the screen. The title bar gets only a back button, page titles are ignored, onInit does
 * nothing, and interceptUrl returns false for every address.
 */
package net.ot24.et.sqtlib.ui.setting.shop;

import android.content.Context;
import android.content.Intent;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.base.BaseWebView;
import net.ot24.et.utils.AppLogger;

public class ShopWeb extends BaseWebView {

	public static void launch(Context actx, String url) {
		Intent intent = new Intent(actx, ShopWeb.class);
		intent.putExtra("url", url);
		actx.startActivity(intent);
	}

	// Title Bar Create
	@Override
	protected void initTitleBar() {
		setLeftButton(getString(R.string.btn_back), new FinishClickListener(this));
	}

	// URL to load
	@Override
	protected String getPageUrl() {
		String ret = "";
		Intent intt = getIntent();
		if(intt != null){
			ret = intt.getStringExtra("url");
			if (ret == null || ret.length() <= 0) {
				AppLogger.showToast(context, getString(R.string.task_error));
				finish();
			}
		}else{
			AppLogger.showToast(context, getString(R.string.task_error));
			finish();
		}
		return ret;
	}

	// Set web view title text
	@Override
	protected void setWebTitle(String title) {
	}

	@Override
	protected void onInit() {
	}

	// URL Interceptor
	@Override
	protected boolean interceptUrl(String url) {
		return false;
	}

}

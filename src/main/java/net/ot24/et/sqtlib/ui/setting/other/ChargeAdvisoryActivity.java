/*
 * A BaseWebView that supplies only three things: the title bar, the page address taken from
 * resources, and the URL hook.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.base.BaseWebView;
import net.ot24.et.sqtlib.ui.util.BackClickListener;

/**
 * 资费说明: the web page of rates and recharge offers (setting_information_url).
 */
public class ChargeAdvisoryActivity extends BaseWebView {

	@Override
	protected void initTitleBar() {
		setLeftButton(getString(R.string.btn_back), new BackClickListener(this));
		setTitleText(getString(R.string.setting_information));
	}

	@Override
	protected String getPageUrl() {
		return getString(R.string.setting_information_url);
	}

	@Override
	protected boolean interceptUrl(String url) {
		// Returns false for every address, so this page singles out no link.
		return false;
	}
}

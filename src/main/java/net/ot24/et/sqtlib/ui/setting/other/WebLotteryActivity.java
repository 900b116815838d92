/*
 * A BaseWebView that supplies only three things: the title bar, the lottery page's address from
 * resources, and the URL hook.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.base.BaseWebView;
import net.ot24.et.sqtlib.ui.util.BackClickListener;

/**
 * 网页抽奖: the lottery's web page (config_lotteryUrl).
 */
public class WebLotteryActivity extends BaseWebView {

	@Override
	protected void initTitleBar() {
		setLeftButton(getString(R.string.btn_back), new BackClickListener(this));
		setTitleText(getString(R.string.setting_web_lottery));
	}

	@Override
	protected String getPageUrl() {
		return getString(R.string.config_lotteryUrl);
	}

	@Override
	protected boolean interceptUrl(String url) {
		// Returns false for every address, so the lottery page singles out no link.
		return false;
	}
}

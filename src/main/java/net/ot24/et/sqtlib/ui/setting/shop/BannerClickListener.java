/*
 * Handles clicks on the shop's top text and banner by reading the link stored in the clicked
 * view's tag and routing it through LinkRouter or ShopWeb.
 */
package net.ot24.et.sqtlib.ui.setting.shop;

import android.view.View;

import net.ot24.et.sqtlib.link.LinkRouter;
import net.ot24.et.utils.StringUtils;

/**
 * 点击顶部文字或广告图：打开其链接
 */
class BannerClickListener implements View.OnClickListener {

	final ShopLocalActivity activity;

	BannerClickListener(ShopLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag holds the link that bindShop set: toplink on the top text, adlink on the banner.
		// An ejump link opens its screen; a web address opens in the shop's web page.
		String link = (String) v.getTag();
		// A view with no tag, or with an empty link, ignores the click.
		if (StringUtils.isEmpty(link)) {
			return;
		}
		// A false result means LinkRouter did not take the link, and only then is it opened as a
		// web page.
		if (!LinkRouter.handleEjumpLinkFrom(link, activity.context, activity.fromSource)) {
			ShopWeb.launch(activity.context, link);
		}
	}
}

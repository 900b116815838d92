/*
 * A clickable span for customer-service contacts. A tap copies the part of its link after the
 * first underscore to the clipboard. It then shows a dialog whose wording depends on whether the
 * part before that underscore is qq.
 */
package net.ot24.et.sqtlib.ui.setting.shop;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import net.ot24.et.App;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.ClipboardUtils;

/**
 * 客服联系方式链接，点击后复制到粘贴板
 */
class ContactLinkSpan extends ClickableSpan {
	/** 形如 类型_内容 的链接 */
	private String url;

	Activity activity;

	ContactLinkSpan(Activity activity, String url) {
		super();
		this.url = url;
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		AppLogger.showToast(activity, "已复制到粘贴板");
		// The split limit of 2 keeps any later underscores in the copied value, so qq_12_34 copies
		// 12_34.
		ClipboardUtils.copy(activity, url.split("_", 2)[1]);
		if ("qq".equals(url.split("_")[0])) {
			App.DialogHelper.show(0, new AlertDialogBuilder(activity).setTitle("温馨提示").setMessage("客服qq号已复制到粘贴板，请打开您的qq查找此号码").create());
		} else {
			App.DialogHelper.show(0, new AlertDialogBuilder(activity).setTitle("温馨提示").setMessage("客服微信公共账号已复制到粘贴板，请打开微信关注此公共号").create());
		}
	}

}

/*
 * Clickable text span that routes a tapped link by its prefix. tel: links start a call intent with
 * the normalized URI. http and https links open WebMessage with the url and an empty title. Links
 * starting with EJump go to LinkRouter, which shows an error toast when it reports the link was
 * not handled.
 */
package net.ot24.et.sqtlib.ui.setting.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.link.LinkRouter;
import net.ot24.et.sqtlib.ui.base.WebMessage;
import net.ot24.et.utils.AppLogger;

class LinkClickSpan extends ClickableSpan {
	private String url;

	private Context context;

	LinkClickSpan(Context context, String url) {
		this.url = url;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		if (url.toLowerCase().startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url).normalizeScheme());
			context.startActivity(intent);
		}
		if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) {
			Intent intent = new Intent(context, WebMessage.class);
			intent.putExtra("url", url);
			intent.putExtra("title", "");
			context.startActivity(intent);
		}
		if (url.startsWith("EJump")) {
			if (!LinkRouter.handleEjumpLink(url, context)) {
				AppLogger.showToast(context,
						context.getString(R.string.task_view_error));
			}
		}
	}
}

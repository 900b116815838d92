/*
 * Styles a clickable text span and, on click, routes its URL by scheme. "tel:" starts a call, http
 * or https opens the in-app WebMessage screen with the URL as the "url" extra, and "ejump" links
 * go to LinkRouter, which shows a toast when it reports the link unhandled. Each scheme check is
 * case-insensitive and separate from the others, so a URL that matches none does nothing.
 */
package net.ot24.et.sqtlib.link;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.base.WebMessage;
import net.ot24.et.utils.AppLogger;

class LinkSpan extends ClickableSpan {
  private String url;
  private Context context;

  LinkSpan(Context context, String url) {
    this.url = url;
    this.context = context;
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    ds.setColor(ds.linkColor); // 设置链接的颜色
    ds.setUnderlineText(false); // 链接下面不显示下划线
  }

  @Override
  public void onClick(View widget) {
    // A null URL makes the click a no-op.
    if (this.url != null) {
      if (url.toLowerCase().startsWith("tel:")) {
        // 打电话
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url).normalizeScheme());
        context.startActivity(intent);
      }
      if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) {
        // 调用内置浏览器
        AppLogger.log(url);
        Intent intent = new Intent(context, WebMessage.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
      }

      if (url.toLowerCase().startsWith("ejump")) {
        // 在本应用内跳转，到相关的界面。
        boolean handled = LinkRouter.handleEjumpLink(url, context);
        if (!handled) {
          AppLogger.showToast(context, context.getString(R.string.customer_view_error)); // 无法显示该界面
        }
      }

    }
  }
}

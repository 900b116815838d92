/*
 * Controls the rule web view: a load error replaces the page with text read from a raw resource,
 * every link is handed to an outside viewer instead of the web view, and the loading text is
 * hidden when a page finishes.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.ErrorLogger;
import net.ot24.et.utils.RawTextReader;

class LotteryRuleWebViewClient
extends WebViewClient {
    final LotteryRuleActivity activity;

    LotteryRuleWebViewClient(LotteryRuleActivity activity) {
        this.activity = activity;
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        String text = new RawTextReader(this.activity).readRaw(R.raw.secret_txt);
        this.activity.loadContent(text, true);
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        try {
            // Each URL is opened with ACTION_VIEW; if starting it throws, the exception is only
            // logged.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            this.activity.startActivity(intent);
            return true;
        }
        catch (Exception exception) {
            ErrorLogger.log(exception);
        }
        // True is returned on both paths, so the web view never loads a link itself, even when no
        // viewer could be started.
        return true;
    }

    public void onPageFinished(WebView webView, String url) {
        // The loading text is removed once any page finishes.
        this.activity.loadingText.setVisibility(View.GONE);
        super.onPageFinished(webView, url);
    }
}

/*
 * The client holds its activity so that onPageFinished, which the WebView calls for each finished
 * page, can set the shared progress bar to GONE before the default handling runs.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hides the shop's progress bar once a page has loaded.
 */
class PackageShopWebViewClient extends WebViewClient {
    final PackageShopActivity activity;

    PackageShopWebViewClient(PackageShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }
}

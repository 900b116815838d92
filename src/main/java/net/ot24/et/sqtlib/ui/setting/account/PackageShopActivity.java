/*
 * Loads the package shop page into a WebView with JavaScript enabled and a
 * PackageShopWebViewClient built with this activity.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.util.TitleBarHelper;
import net.ot24.et.ui.base.BaseActivity;

/**
 * The package shop: the web page at config_shopPackageUrl, with a progress bar until it has
 * loaded.
 */
public class PackageShopActivity extends BaseActivity {
    WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        TitleBarHelper.setupTitleBar(this, getString(R.string.package_shop), getString(R.string.btn_back), null, null);
        webView = (WebView) findViewById(R.id.shop_WebView);
        progressBar = (ProgressBar) findViewById(R.id.shop_ProgressBar);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl, so it receives the first page's events. It is given
        // this activity, through which it can reach progressBar.
        webView.setWebViewClient(new PackageShopWebViewClient(this));
        // The address comes from a string resource, so it can change without touching this code.
        webView.loadUrl(getString(R.string.config_shopPackageUrl));
    }
}

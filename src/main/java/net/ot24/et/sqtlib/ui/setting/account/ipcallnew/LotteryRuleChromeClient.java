package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LotteryRuleChromeClient
extends WebChromeClient {
    final LotteryRuleActivity activity;
    final boolean enabled;

    LotteryRuleChromeClient(LotteryRuleActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    /**
     * Only a progress value of exactly 100 is counted; earlier progress values change nothing in
     * the activity.
     */
    public void onProgressChanged(WebView webView, int newProgress) {
        if (newProgress == 100) {
            if (!this.enabled) {
            }
            // counts a finished load, at most once
            if (this.activity.progress < 1) {
                this.activity.progress++;
            }
        }
        // The base client is called after the count, so it still receives every progress value,
        // including 100.
        super.onProgressChanged(webView, newProgress);
    }
}

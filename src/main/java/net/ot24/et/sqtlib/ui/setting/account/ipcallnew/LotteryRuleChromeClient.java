/*
 * Tracks page load progress for the rule screen and raises the activity's progress counter by one
 * when a load reaches 100 percent while the counter is below 1.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LotteryRuleChromeClient
extends WebChromeClient {
    final LotteryRuleActivity activity;
    final boolean isFirst;

    LotteryRuleChromeClient(LotteryRuleActivity activity, boolean isFirst) {
        this.activity = activity;
        this.isFirst = isFirst;
    }

    public void onProgressChanged(WebView webView, int newProgress) {
        if (newProgress == 100) {
            if (!this.isFirst) {
            }
            // counts a finished load, at most once
            if (this.activity.progress < 1) {
                this.activity.progress++;
            }
        }
        // The base class is still called for every progress value, not only at 100.
        super.onProgressChanged(webView, newProgress);
    }
}

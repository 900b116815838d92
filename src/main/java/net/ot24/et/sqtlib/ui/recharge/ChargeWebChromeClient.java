/*
 * Tracks page loading on the charge screen. It feeds the progress into the progress bar, and at
 * 100 it clears the charge refresh flag for loads that are not from cache. It also calls
 * loadSecret once, then hides the progress bar and shows the web view.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.sqtlib.R;

class ChargeWebChromeClient extends WebChromeClient {

	final ChargeActivity activity;
	final boolean fromCache;

	ChargeWebChromeClient(ChargeActivity activity,boolean fromCache){
        this.activity = activity;
        this.fromCache = fromCache;
    }
	
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ProgressBar bar = (ProgressBar) activity.findViewById(R.id.progressBar_charge);
        bar.setProgress(newProgress);
        
        if (newProgress == 100) {
			// A load from cache leaves the refresh flag as it is.
			if(!fromCache)
				AppConfig.setChargeNeedRefresh(false);
			
			// webCacheFlag counts loadSecret calls, so the call happens only on the first
			// completed load: 0 becomes 1, and later loads skip it.
			if(activity.webCacheFlag < 1) {
				activity.webCacheFlag += 1;
				activity.loadSecret();
			}
			
			activity.setProgressVisible(View.GONE);
        	activity.setWebVisible(View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }
	
}

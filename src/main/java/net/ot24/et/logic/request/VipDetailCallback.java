package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

/**
 * Callback that receives every field VipDetailTask parses; each describes row holds title, body
 * and attr, in that order.
 */
public interface VipDetailCallback extends BaseCallback {
	void onVipDetailLoaded(String title, String[][] describes, String level,
			String btname, String btjump, String[] needRenew,
			String renewReadme, String[] needUp, String upgradeReadme);
}

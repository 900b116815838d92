package net.ot24.mwall.request;

import net.ot24.et.callback.BaseCallback;
import net.ot24.mwall.entity.AppInfo;

/**
 * the callback when get appinfo api.
 * 
 */
public interface AppInfoCallback extends BaseCallback {

	/**
	 * On app info.
	 * 
	 * @param item
	 *            the info item
	 */
	void onAppInfo(AppInfo item);
}

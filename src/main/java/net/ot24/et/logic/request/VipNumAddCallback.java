/*
 * Callback that receives the message and the saved VIP numbers after adding them.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface VipNumAddCallback extends BaseCallback {

	void onVipNumAdded(String msg, String[] vips);

}

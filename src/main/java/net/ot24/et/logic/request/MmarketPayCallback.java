/*
 * Callback that receives the ispay flag and order id from a Mmarket payment reply.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface MmarketPayCallback extends BaseCallback {

	void onMmarketPay(String ispay, String orderId);
}

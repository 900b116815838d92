/*
 * Callback that receives the raw reply of an SMS payment request.
 */
package net.ot24.et.logic.request;

import org.json.JSONObject;

import net.ot24.et.callback.BaseCallback;

public interface SmsPayCallback extends BaseCallback {

	void onSmsPay(JSONObject response);
}

/*
 * Sends the gift.buy call for one package name. On a reply it first refreshes the stored gift list
 * through GiftLoadRequest.store, then hands the message to the callback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Claims the gift package of the given name. The reply's "msg" goes to the callback; when the
 * reply carries the updated "gift" list, it replaces the stored one (see GiftLoadRequest).
 */
public class GiftBuyRequest extends BaseRequest {

	String name;

	public GiftBuyRequest(Context context, String name) {
		super(context, "gift/buy", true);
		this.name = name;
	}

	@Override
	public void buildRequest(JSONObject root) throws JSONException {
		// The body is the method gift.buy with a param object that holds only the package name.
		root.put("method", "gift.buy");
		JSONObject param = new JSONObject();
		param.put("name", name);
		root.put("param", param);
	}

	@Override
	public void handleResponse(JSONObject result) throws JSONException {
		// getString throws when "msg" is absent, so such a reply neither stores anything nor
		// reaches the callback.
		String msg = result.getString("msg");
		if (result.has("gift")) {
			// This store runs before onSuccess, so the callback already finds the new list under
			// GiftLoadRequest.KEY.
			GiftLoadRequest.store(result);
		}
		((GiftBuyCallback) callback).onSuccess(msg);
	}

}

/*
 * Fetches the gift list with an empty parameter object. It keeps the reply, cut down to its gift
 * array and hint, as one JSON string, and each later reply overwrites that string. GiftBuyRequest
 * reuses store for its own replies.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.App;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the user's gift packages. The reply's "gift" array ({v, s, e} each) and "hint" text are
 * kept as JSON text in App.RequestParams under KEY, where the gift screen reads them.
 */
public class GiftLoadRequest extends BaseRequest {

	/** The App.RequestParams key of the stored gift packages. */
	public static final String KEY = "gift_package";

	public GiftLoadRequest(Context context) {
		super(context, "gift/list", true);
	}

	@Override
	public void buildRequest(JSONObject root) throws JSONException {
		root.put("method", "gift.list");
		root.put("param", new JSONObject());
	}

	@Override
	public void handleResponse(JSONObject result) throws JSONException {
		// store runs first, so a reply without a "gift" array throws there and the callback is
		// never told.
		store(result);
		((GiftLoadCallback) callback).onSuccess();
	}

	/**
	 * Keeps "gift" (required) and "hint" (optional, "" when absent) of a reply.
	 */
	static void store(JSONObject result) throws JSONException {
		JSONObject gift = new JSONObject();
		// getJSONArray throws JSONException when "gift" is missing or is not an array; nothing is
		// written then, and the old value stays.
		gift.put("gift", result.getJSONArray("gift"));
		gift.put("hint", result.optString("hint"));
		// This replaces the earlier entry whole. For a reply with two packages and no hint, the
		// text is {"gift":[{...},{...}],"hint":""}.
		App.RequestParams.put(KEY, gift.toString());
	}

}

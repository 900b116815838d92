/*
 * Posts a mall.buy request carrying the item id and the from value. The reply's msg, which must be
 * present, is the only part handed to the MallBuyCallback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class MallBuyRequest extends BaseRequest {

	String id;
	String from;

	public MallBuyRequest(Context context, String id, String from) {
		super(context, "mall/buy", true);

		this.id = id;
		this.from = from;
	}

	@Override
	public void buildRequest(JSONObject root) throws JSONException {
		root.put("method", "mall.buy");

		JSONObject param = new JSONObject();

		param.put("id", id);
		param.put("from", from);

		root.put("param", param);

	}

	@Override
	public void handleResponse(JSONObject jsonRet) throws JSONException {
		// A missing msg throws JSONException, so the callback then never fires.
		String msg = jsonRet.getString("msg");

		((MallBuyCallback) callback).showMessage(msg);
	}

}

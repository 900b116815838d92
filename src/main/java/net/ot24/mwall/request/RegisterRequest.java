package net.ot24.mwall.request;

import android.content.Context;

import net.ot24.mwall.entity.AppUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * the register request which fetches and stores the device uuid.
 * 
 */
public class RegisterRequest extends ApiRequest {

	/**
	 * Instantiates a new register request.
	 * 
	 * @param context
	 *            the context
	 */
	public RegisterRequest(Context context) {
		super(context, "register", false);
		setShowProgress(false);
		setShowError(false);
	}

	@Override
	protected void buildRequest(JSONObject p) throws JSONException {
		p.put("method", "uuid.reg");
		p.put("param", new JSONObject());
	}

	@Override
	protected void handleResponse(JSONObject resp) throws JSONException {

		if (resp.has("uuid")) {
			String uuid = resp.getString("uuid");
			AppUserInfo.saveUuid(context, uuid);
		}

	}

	@Override
	protected void parseTop(JSONObject data) {
		
	}

}

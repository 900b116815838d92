package net.ot24.mwall.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * handle event action.
 * 
 */
public class EventRequest extends ApiRequest {

	/** record operat action.*/
	private String action = null;

	/** record package name .*/
	private String pack = null;

	/**
	 * Instantiates a new event request.
	 * 
	 * @param context
	 * @param action
	 *            download,install...
	 * @param packageName
	 */
	public EventRequest(Context context, String action, final String packageName) {
		super(context, "event", false);
		setShowProgress(false);
		setShowError(false);
		this.action = action;
		pack = packageName;
	}

	@Override
	protected void buildRequest(final JSONObject p) throws JSONException {
		p.put("method", "event");
		final JSONObject param = new JSONObject();
		param.put("action", action);
		param.put("pack", pack);
		p.put("param", param);
	}

	@Override
	protected void handleResponse(final JSONObject data) throws JSONException {
		if (data.has("action")) {
			((EventCallback) callback).onEventResult(data.getString("action"), pack);
		}
	}

	@Override
	protected void parseTop(final JSONObject data) {

	}
}

package net.ot24.mwall.request;

import android.content.Context;

import net.ot24.mwall.entity.AppInfo;
import net.ot24.mwall.util.AppInfoHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * get app info by pack action.
 * 
 */
public class AppInfoRequest extends ApiRequest {

	private final String packName;

	/**
	 * Instantiates a new app info request.
	 * 
	 * @param context
	 *            the context
	 * @param packName
	 *            the package Name
	 */
	public AppInfoRequest(Context context, String packName) {
		super(context, "query", true);

		this.packName = packName;
	}

	@Override
	protected void parseTop(JSONObject data) {		
	}

	@Override
	protected void buildRequest(JSONObject p) throws JSONException {
		p.put("method", "appinfo.get");
		final JSONObject param = new JSONObject();
		param.put("pack", packName);
		p.put("param", param);

	}

	@Override
	protected void handleResponse(JSONObject resp) throws JSONException {

		AppInfo ai = new AppInfo(Integer.parseInt(resp.getString("id")), resp.getString("title"), resp.getString("message"), resp.getString("icon"), resp.getString("download"), resp.getString("downnum"), resp
				.getString("worth"), resp.getString("install"), resp.getString("pack"), resp.getString("size"), resp.getString("ver"), parseImages(resp), 0, resp.getInt("code"), resp.getString("unit"));

		AppInfo ai_download = AppInfoHelper.merge(context, ai);

		if (callback instanceof AppInfoCallback) {
			((AppInfoCallback) callback).onAppInfo(ai_download);
		}

	}

	private String parseImages(JSONObject data) {
		String images = "";
		if (data.has("images")) {
			try {
				final JSONArray imgs = data.getJSONArray("images");
				for (int i = 0; i < imgs.length(); i++) {
					images += imgs.getString(i) + ";";
				}
			} catch (final JSONException e) {
				e.printStackTrace();
			}
		}
		return images;
	}

}

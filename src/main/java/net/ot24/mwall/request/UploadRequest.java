package net.ot24.mwall.request;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * the upload request which responds to sync the update infos of local apps
 * 
 */
public class UploadRequest extends ApiRequest {

	/** the local apps infos. */
	private String packs[] = null;

	/**
	 * Instantiates a new upload local apks request.
	 * 
	 * @param context
	 * @param packs
	 *            local apps infos
	 */
	public UploadRequest(Context context, String[] packs) {
		super(context, "upload", false);
		setShowProgress(false);
		setShowError(false);
		this.packs = packs;

	}

	@Override
	protected void buildRequest(final JSONObject p) throws JSONException {
		p.put("method", "pack.upload");
		final JSONObject param = new JSONObject();
		final JSONArray paramPack = new JSONArray();
		for (String str : packs) {
			paramPack.put(str);
		}
		param.put("packlist", paramPack);
		p.put("param", param);
	}

	@Override
	protected void handleResponse(final JSONObject data) {
		((UploadCallback) callback).onUploaded(data.toString());
	}

	@Override
	protected void parseTop(final JSONObject data) {

	}

}

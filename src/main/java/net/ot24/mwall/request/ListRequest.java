package net.ot24.mwall.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.EtCore;
import net.ot24.et.utils.AppLogger;
import net.ot24.mwall.entity.AppInfo;
import net.ot24.mwall.entity.TopItem;
import net.ot24.mwall.util.AppInfoHelper;
import net.ot24.mwall.util.ErrorText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * the request of list api.
 * 
 */
public class ListRequest extends ApiRequest {

	/** the page no. */
	private int pageNo = -1;

	/**
	 * Instantiates a new list request.
	 * 
	 * @param context
	 *            the context
	 * @param pageNo
	 *            the page no
	 */
	public ListRequest(Context context, int pageNo, boolean silent) {
		super(context, "list", silent);
		this.pageNo = pageNo;
	}

	@Override
	protected void buildRequest(final JSONObject p) throws JSONException {
		p.put("method", "list.get");
		final JSONObject param = new JSONObject();
		param.put("pagenum", pageNo + "");
		p.put("param", param);
	}

	@Override
	protected void handleResponse(final JSONObject data) throws JSONException {

		if (data.has("pagenum") && data.has("list")) {

			final int pagenum = Integer.parseInt(data.getString("pagenum"));

			if (pagenum > 0) {
				// the old data belongs this pagenum will be deleted.
				EtCore.db.deleteByWhere(AppInfo.class, "pageNo =" + pagenum);
				final List<AppInfo> list = parseList(data, pagenum);
				if (null != list && list.size() > 0) {
					if (callback instanceof ListCallback) {
						((ListCallback) callback).onListLoaded(list, pagenum);
					}
				}
			}
		}
	}

	private List<AppInfo> parseList(final JSONObject data, final int pagenum) {
		final List<AppInfo> list = new ArrayList<AppInfo>();
		try {
			final JSONArray packs = data.getJSONArray("list");
			for (int i = 0; i < packs.length(); i++) {
				final JSONObject p = packs.getJSONObject(i);
				final AppInfo ai = parseItem(p, pagenum);
				final AppInfo ai_download = AppInfoHelper.merge(context, ai);
				list.add(ai_download);
				// save to db of list
				EtCore.db.save(ai_download);
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	private AppInfo parseItem(final JSONObject p, final int pagenum) {

		return new AppInfo(Integer.parseInt(getStringOrEmpty(p, "id")), getStringOrEmpty(p, "title"), getStringOrEmpty(p, "message"), getStringOrEmpty(p, "icon"), getStringOrEmpty(p, "download"),
				getStringOrEmpty(p, "downnum"), getStringOrEmpty(p, "worth"), getStringOrEmpty(p, "install"), getStringOrEmpty(p, "pack"), getStringOrEmpty(p, "size"), getStringOrEmpty(p, "ver"),
				parseImages(p), pagenum, getIntOrZero(p, "code"), getStringOrEmpty(p, "unit"));
	}

	private String getStringOrEmpty(final JSONObject p, final String key) {
		String v = "";
		try {
			v = p.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return v;
	}

	private int getIntOrZero(final JSONObject p, final String key) {
		int v = 0;
		try {
			v = p.getInt(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return v;
	}

	private String parseImages(final JSONObject p) {
		String images = "";
		if (p.has("images")) {
			try {
				final JSONArray imgs = p.getJSONArray("images");
				for (int i = 0; i < imgs.length(); i++) {
					images += imgs.getString(i) + ";";
				}
			} catch (final JSONException e) {
				e.printStackTrace();
			}
		}
		return images;
	}

	@Override
	protected void parseTop(JSONObject data) {
		if (data.has("list") && data.has("ver")) {
			String ver;
			try {
				ver = data.getString("ver");
				final JSONArray packs = data.getJSONArray("list");
				if (packs.length() < 1)
					return;
				// remove all the old top items.
				EtCore.db.deleteByWhere(TopItem.class, null);
				for (int i = 0; i < packs.length(); i++) {
					AppLogger.dump(packs);
					final JSONObject p = packs.getJSONObject(i);
					final TopItem item = new TopItem(ver, p.getString("title"), p.getString("icon"), p.getString("type"), p.getString("typevalue"));
					// save to db
					EtCore.db.save(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (callback instanceof ListCallback) {
				((ListCallback) callback).onListEnd();
			}
		}
	}

	@Override
	public void onNoNetwork() {
		if (callback instanceof ListCallback) {

			((ListCallback) callback).onError("0", "", ErrorText.get(ErrorText.NO_NETWORK));

		}
	}

	@Override
	public void onFailure(String msg) {
		if (callback instanceof ListCallback) {

			((ListCallback) callback).onError("1", "", ErrorText.get(ErrorText.FAILED));

		}
	}

	@Override
	public void onNetException() {
		if (callback instanceof ListCallback) {

			((ListCallback) callback).onError("1", "", ErrorText.get(ErrorText.FAILED));

		}
	}

}

/*
 * Loads the theme list with an empty param, builds a SkinGroup from the reply's two sections A and
 * B, and passes it to a VipThemeCallback. Skins whose file already exists locally are marked as
 * downloaded before delivery.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.logic.entity.skin.Skin;
import net.ot24.et.logic.entity.skin.SkinGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部主题
 */

public class VipThemeRequest extends BaseRequest {

	public VipThemeRequest(Context context) {
		super(context, "vip/theme", false);
	}

	@Override
	public void buildRequest(JSONObject obj) throws JSONException {
		obj.put("method", "vip.theme");
		JSONObject param = new JSONObject();

		obj.put("param", param);
	}

	@Override
	public void handleResponse(JSONObject response) throws JSONException {
		// vip, A and B, plus title and body in each section, are all required; any missing key
		// throws JSONException and no callback runs.
		String vip = response.getString("vip");
		JSONObject A = response.getJSONObject("A");
		JSONObject B = response.getJSONObject("B");
		String titleA = A.getString("title");
		List<Skin> normalSkins = parseEntries(A.getJSONArray("body"));
		String titleB = B.getString("title");
		List<Skin> hotSkins = parseEntries(B.getJSONArray("body"));

		SkinGroup skinGroup = new SkinGroup();
		skinGroup.setId(vip);
		// Section A's title becomes the group name and section B's title becomes its title; A's
		// skins form the normal list and B's the hot list.
		skinGroup.setName(titleA);
		skinGroup.setTitle(titleB);
		// 本地已有主题文件
		for (Skin skin : normalSkins) {
			// Download state 100 is set only when getFile finds the skin file already on disk;
			// other skins keep the state the constructor gave them.
			if (skin.getFile(context).exists())
				skin.setDownloadState(100);
		}
		for (Skin skin : hotSkins) {
			if (skin.getFile(context).exists())
				skin.setDownloadState(100);
		}
		skinGroup.setSkins(normalSkins);
		skinGroup.setHotSkins(hotSkins);
		((VipThemeCallback) callback).onVipThemeLoaded(skinGroup);
	}

	/**
	 * Every entry must carry all eight string keys. They are passed to the Skin constructor in a
	 * different order from how they are read (img, download, tlmark, brmark, name, type, needvip,
	 * download0), so check that order when editing.
	 */
	private List<Skin> parseEntries(JSONArray jsonSkins) throws JSONException {
		List<Skin> skins = new ArrayList<Skin>();
		for (int j = 0; j < jsonSkins.length(); j++) {
			JSONObject jsonSkin = jsonSkins.getJSONObject(j);
			String type = jsonSkin.getString("type");
			String needvip = jsonSkin.getString("needvip");
			String name = jsonSkin.getString("name");
			String imgurl = jsonSkin.getString("img");
			String tlmark = jsonSkin.getString("tlmark");
			String brmark = jsonSkin.getString("brmark");
			String download = jsonSkin.getString("download");
			String download0 = jsonSkin.getString("download0");
			Skin skin = new Skin(imgurl, download, tlmark, brmark, name, type,
                    needvip, download0);
			skins.add(skin);
		}
		return skins;
	}

}

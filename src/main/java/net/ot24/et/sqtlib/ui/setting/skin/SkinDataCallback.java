/*
 * Receives the VIP theme request result for SkinActivity. On success it stores the group on the
 * activity and in SDB under nowSkinABList, where the next onCreate reads it, then binds it. On
 * error it builds a fallback group whose first tab is empty and whose second tab holds one default
 * theme of type 3. The fallback's id is 0, so binding sets vipLevel to 0.
 */
package net.ot24.et.sqtlib.ui.setting.skin;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.db.SDB;
import net.ot24.et.logic.entity.skin.Skin;
import net.ot24.et.logic.entity.skin.SkinGroup;
import net.ot24.et.logic.request.VipThemeCallback;

class SkinDataCallback implements VipThemeCallback {

	final SkinActivity activity;

	SkinDataCallback(SkinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onError(String code, String title, String message) {
		activity.skinAbList = new SkinGroup();
		activity.skinAbList.setName("头像");
		activity.skinAbList.setTitle("主题");

		List<Skin> skins = new ArrayList<Skin>();
		List<Skin> hotSkins = new ArrayList<Skin>();

		Skin skin = new Skin("", "", "", "", "默认主题", "3", "0", "");
		hotSkins.add(skin);

		activity.skinAbList.setSkins(skins);
		activity.skinAbList.setHotSkins(hotSkins);

		activity.skinAbList.setId("0");

		activity.bindSkinList();
	}

	@Override
	public void onVipThemeLoaded(SkinGroup skinData) {
		activity.skinAbList = skinData;

		SDB.put("nowSkinABList", skinData);
		activity.bindSkinList();
	}
}

/*
 * Fetches the mall front page through mall.list with an empty param object. The reply has
 * top-level banner strings, three sections A, B and C, each with a title and a body array of
 * items, and a service object of contact fields. Each section's items are turned into SkinItem
 * lists by parseItems. All of this is packed into one SkinPack whose setter names do not match the
 * data they carry, and that pack is passed to the MallListCallback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.logic.entity.skin.SkinItem;
import net.ot24.et.logic.entity.skin.SkinPack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallListRequest extends BaseRequest {

	public MallListRequest(Context context) {
		super(context, "mall/list", false);
	}

	@Override
	public void buildRequest(JSONObject root) throws JSONException {
		root.put("method", "mall.list");

		root.put("param", new JSONObject());
	}

	@Override
	public void handleResponse(JSONObject jsonRet) throws JSONException {
		String coinbalance = jsonRet.getString("balance"); // 余额
		String toptext = jsonRet.getString("toptext");
		String toplink = jsonRet.getString("toplink");
		String adimg = jsonRet.getString("adimg");
		String adlink = jsonRet.getString("adlink");

		// Sections A, B and C and the service object are all required; getJSONObject throws
		// JSONException if any is missing, and then no SkinPack is delivered.
		JSONObject A = jsonRet.getJSONObject("A");
		String pageTitle1 = A.getString("title");
		List<SkinItem> skinItems1 = parseItems(A);

		JSONObject B = jsonRet.getJSONObject("B");
		String pageTitle2 = B.getString("title");
		List<SkinItem> skinItems2 = parseItems(B);

		JSONObject C = jsonRet.getJSONObject("C");
		String pageTitle3 = C.getString("title");
		List<SkinItem> skinItems3 = parseItems(C);

		JSONObject service = jsonRet.getJSONObject("service");
		String email = service.getString("email");
		String qq = service.getString("qq");
		String tel = service.getString("tel");
		String wechat = service.getString("wechat");

		// Mapping for readers: id holds the balance, title the toplink, name the toptext, cover
		// the adimg, and detail the adlink. items and summary come from A, hotItems and sort from
		// B, and newItems and icon from C.
		SkinPack skinPack = new SkinPack();
		skinPack.setId(coinbalance);
		skinPack.setTitle(toplink);
		skinPack.setName(toptext);
		skinPack.setCover(adimg);
		skinPack.setDetail(adlink);
		skinPack.setItems(skinItems1);
		skinPack.setSummary(pageTitle1);
		skinPack.setHotItems(skinItems2);
		skinPack.setSort(pageTitle2);
		skinPack.setNewItems(skinItems3);
		skinPack.setIcon(pageTitle3);
		// contact
		skinPack.setTag(qq);
		// The contact fields go in as tag for qq, remark for tel, color for email and ext for
		// wechat.
		skinPack.setRemark(tel);
		skinPack.setColor(email);
		skinPack.setExt(wechat);

		((MallListCallback) callback).showMallList(skinPack);
	}

	// 解析items
	private List<SkinItem> parseItems(JSONObject jsonobj) throws JSONException {

		// parseItems turns a section's body array into SkinItems in array order, so an empty array
		// gives an empty list. Every entry needs id, img, name, price, info and mark.
		JSONArray body = jsonobj.getJSONArray("body");

		List<SkinItem> skinItemList = new ArrayList<SkinItem>();

		for (int i = 0; i < body.length(); i++) { // 遍历JSONArray

			JSONObject obj = body.getJSONObject(i);

			String id = obj.getString("id");
			String img = obj.getString("img");
			String name = obj.getString("name");
			String price = obj.getString("price"); // 价格
			String info = obj.getString("info"); // 简介
			String mark = obj.getString("mark"); // 标签
			// optString returns an empty string instead of throwing, so userinfo is the one
			// optional item field.
			String userinfo = obj.optString("userinfo");

			SkinItem skinItem = new SkinItem(id, img, name, price, info, mark,
					userinfo);
			skinItemList.add(skinItem);

		}

		return skinItemList;

	}

}

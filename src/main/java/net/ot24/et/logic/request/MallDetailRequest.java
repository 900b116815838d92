/*
 * Loads one mall item by id through mall.detail. Ten reply keys are required, and any missing one
 * throws before the callback. The reply's server time is stored in ServerTimeHolder. The values
 * are then packed into a SkinItem whose setters do not match the data they carry, and that item
 * goes to the MallDetailCallback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.logic.entity.skin.SkinItem;

import org.json.JSONException;
import org.json.JSONObject;

import net.ot24.et.utils.ServerTimeHolder;

public class MallDetailRequest extends BaseRequest {

	String id;

	public MallDetailRequest(Context context, String id) {
		super(context, "mall/detail", false);

		this.id = id;
	}

	@Override
	public void buildRequest(JSONObject root) throws JSONException {
		root.put("method", "mall.detail");

		JSONObject param = new JSONObject();
		param.put("id", id);

		root.put("param", param);
	}

	@Override
	public void handleResponse(JSONObject jsonRet) throws JSONException {
		String name = jsonRet.getString("name"); // 名称
		String img = jsonRet.getString("img"); // 图片地址
		String info = jsonRet.getString("info"); // 描述
		String uptime = jsonRet.getString("nowtime");
		String endtime = jsonRet.getString("endtime"); // 过期时间
		String price = jsonRet.getString("price"); // 价格
		String author = jsonRet.getString("detail");
		String tip = jsonRet.getString("title");
		String coinbalance = jsonRet.getString("canbuy");
		String button = jsonRet.getString("button");

		// nowtime is pushed into the shared ServerTimeHolder before the callback, so code run from
		// showMallDetail already sees the new server time.
		ServerTimeHolder.getInstance().setServerTime(uptime);

		// Readers must use this mapping: name holds the requested id, thumbUrl the name, iconUrl
		// the img, fileName the endtime, description the price, hash the detail, previewUrl the
		// title, zipUrl the info, authorName the canbuy value and createTime the button text.
		SkinItem skinItem = new SkinItem();
		skinItem.setName(id);
		skinItem.setThumbUrl(name);
		skinItem.setIconUrl(img);
		skinItem.setFileName(endtime);
		skinItem.setDescription(price);
		skinItem.setHash(author);
		skinItem.setPreviewUrl(tip);
		skinItem.setZipUrl(info);
		skinItem.setAuthorName(coinbalance);
		skinItem.setCreateTime(button);

		((MallDetailCallback) callback).showMallDetail(skinItem);

	}

}

package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class MallRecommendRequest extends BaseRequest {

	private String name;

	public MallRecommendRequest(Context context, boolean showProgress, String name) {
		super(context, "mall/recommend/v2", showProgress);
		this.name = name;
		// Progress is shown only when showProgress is true, the same flag passed to the base
		// constructor.
		setShowProgress(showProgress);
	}

	@Override
	public void buildRequest(JSONObject root) throws JSONException {
		root.put("method", "mall.recommend.v2");

		JSONObject param = new JSONObject();
		param.put("name", name);

		root.put("param", param);

	}

	@Override
	public void handleResponse(JSONObject jsonRet) throws JSONException {
		// Both keys are required and reach the callback as plain strings.
		String describe = jsonRet.getString("describe");// 描述
		String jump = jsonRet.getString("jump");// 跳转地址

		((MallRecommendCallback) callback).showRecommend(describe, jump);
	}

}

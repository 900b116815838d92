package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends task.gift.get for one task id and forwards the reply's title and msg to a GiftGetCallback.
 * Both keys must be present, or getString throws JSONException before the callback runs.
 */
public class GiftGetTask extends BaseRequest {

	String taskId;

	public GiftGetTask(Context context, String taskId) {
		super(context, "task/gift/get", true);
		this.taskId = taskId;
	}

	@Override
	public void buildRequest(JSONObject json) throws JSONException {
		json.put("method", "task.gift.get");
		JSONObject param = new JSONObject();
		param.put("taskid", taskId);
		json.put("param", param);
	}

	@Override
	public void handleResponse(JSONObject result) throws JSONException {
		String title = result.getString("title");
		String message = result.getString("msg");
		((GiftGetCallback) callback).onGiftResult(title, message);
	}

}

/*
 * Fetches a message's detail through message.detail using the id of the given Msg. The reply's
 * text and detail values are written back into that same Msg object as its type and body, so the
 * caller reads the result from the Msg it passed in. The MessageDetailCallback carries no data.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.logic.entity.Msg;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailRequest extends BaseRequest {

	private Msg msg;

	public MessageDetailRequest(Context context, Msg msg, boolean showProgress) {
		super(context, "message/detail", showProgress);

		this.msg = msg;

		// This runs after the base constructor, so progress is set to false last, whatever
		// showProgress was.
		setShowProgress(false);
	}

	@Override
	public void buildRequest(JSONObject root) throws JSONException {
		root.put("method", "message.detail");

		JSONObject param = new JSONObject();

		param.put("id", msg.getId());

		root.put("param", param);

	}

	@Override
	public void handleResponse(JSONObject jsonRet) throws JSONException {
		String text = jsonRet.getString("text");
		String body = jsonRet.getString("detail");

		// The caller's Msg is modified in place; text replaces its type and detail replaces its
		// body.
		msg.setType(text);
		msg.setBody(body);
		((MessageDetailCallback) callback).onDone();
	}

}

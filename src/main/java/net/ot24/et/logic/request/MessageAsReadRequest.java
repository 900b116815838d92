/*
 * Reports a list of messages as read through message.asread, sending their message ids as one JSON
 * array under msgid. The reply body is ignored, and the MessageAsReadCallback only learns that a
 * reply arrived.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import java.util.List;

import net.ot24.et.logic.entity.Msg;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageAsReadRequest extends BaseRequest {

	List<Msg> messages;

	public MessageAsReadRequest(Context context, List<Msg> messages) {
		super(context, "message/asread", false);

		this.messages = messages;
		
		// Both the show and report error flags are turned off for this request.
		setShowError(false);
		setReportError(false);
	}

	@Override
	public void buildRequest(JSONObject root) throws JSONException {
		root.put("method", "message.asread");

		JSONObject param = new JSONObject();

		JSONArray msgids = new JSONArray();

		// The ids are put in list order; an empty list sends an empty array.
		for (Msg msg : messages) {
			msgids.put(msg.getMsgid());
		}

		param.put("msgid", msgids);

		root.put("param", param);

	}

	@Override
	public void handleResponse(JSONObject jsonRet) {
		((MessageAsReadCallback) callback).onDone();
	}

}

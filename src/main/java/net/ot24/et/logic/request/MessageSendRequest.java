/*
 * Sends a message through message.send, copying from, to, title and msg out of the given MsgSend
 * into param. The reply body is ignored and the MessageSendCallback only receives onDone.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.logic.entity.MsgSend;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageSendRequest extends BaseRequest {

	private MsgSend msgSend;

	public MessageSendRequest(Context context, MsgSend msgSend, boolean showProgress) {
		super(context, "message/send", showProgress);
		this.msgSend = msgSend;
		// Called after super, so false is set last and the showProgress argument no longer decides
		// progress here.
		setShowProgress(false);
	}

	@Override
	public void buildRequest(JSONObject root) throws JSONException {
		root.put("method", "message.send");

		JSONObject param = new JSONObject();

		// The four getters are read only when buildRequest runs, so later changes to msgSend
		// before then are what get sent.
		param.put("from", msgSend.getFrom());
		param.put("to", msgSend.getTo());
		param.put("title", msgSend.getTitle());
		param.put("msg", msgSend.getMsg());

		root.put("param", param);

	}

	@Override
	public void handleResponse(JSONObject jsonRet) {
		((MessageSendCallback) callback).onDone();
	}

}

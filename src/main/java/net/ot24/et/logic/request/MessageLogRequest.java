/*
 * Loads a message's log through message.log, keyed by the id of the given Msg. parseLogs reads the
 * content array into Msg objects, using the short keys i, t, h, b, w, e and r and the optional
 * from and to. It then normalises each sender against the user read from the database and keeps
 * only entries with non-blank bodies, appending them to logs. That list goes to the
 * MessageLogCallback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.entity.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageLogRequest extends BaseRequest {

	private Msg msg;
	/**
	 * Created once in the constructor and only appended to by parseLogs, so entries from each
	 * parse accumulate here.
	 */
	List<Msg> logs;

	public MessageLogRequest(Context context, Msg msg, boolean showProgress) {
		super(context, "message/log", showProgress);

		this.msg = msg;

		logs = new ArrayList<Msg>();
		
		// This runs after the base constructor, so progress ends up false whatever showProgress
		// was.
		setShowProgress(false);
	}

	@Override
	public void buildRequest(JSONObject root) throws JSONException {
		root.put("method", "message.log");

		JSONObject param = new JSONObject();

		param.put("msgid", msg.getId());

		root.put("param", param);

	}

	@Override
	public void handleResponse(JSONObject jsonRet) throws JSONException {
		parseLogs(jsonRet);
		((MessageLogCallback) callback).showLogs(logs);

	}

	void parseLogs(JSONObject root) throws JSONException {

		// getJSONArray throws JSONException when content is missing, so a reply without it reaches
		// neither the list nor the callback.
		JSONArray content = root.getJSONArray("content");
		List<Msg> msgList = new ArrayList<Msg>();

		if (content != null && content.length() > 0) {
			for (int i = 0; i < content.length(); i++) {
				JSONObject jsonObject = (JSONObject) content.get(i);

				String id = jsonObject.getString("i");
				String type = jsonObject.getString("t");
				String head = jsonObject.getString("h");
				String body = jsonObject.getString("b");
				String time = jsonObject.getString("w");
				String nota = jsonObject.getString("e");
				String read = jsonObject.getString("r");

				// from and to are optional per entry; when they are absent, an empty string is
				// passed to Msg instead.
				String from = "";
				if (jsonObject.has("from")) {
					from = jsonObject.getString("from");
				}

				String to = "";
				if (jsonObject.has("to")) {
					to = jsonObject.getString("to");
				}

				// This local msg shadows the field, which remains the message whose log was
				// requested.
				Msg msg = new Msg(id, head, body, type, time, nota, read, from,
						to);
				msgList.add(msg);

			}
		}

		// 处理from
		User user = User.getFromDB();

		// Entries from the current user keep the user's uid in from, and any other sender is
		// replaced by null. A null from therefore marks a message from someone else.
		for (int i = 0; i < msgList.size(); i++) {
			Msg log = msgList.get(i);
			if (log.getFrom() == null || log.getFrom().equals(user.getUid())) {
				log.setFrom(user.getUid());
			} else {
				log.setFrom(null);
			}
			
			// 忽略空的内容
			if (log.getBody() != null && log.getBody().trim().length() > 0){
				// Only bodies with content left after trim are kept, so a body of only spaces,
				// such as "  ", is dropped.
				logs.add(log);
			}
		}
	}

}

/*
 * Asks the server for backed-up contacts by sending a list of backup versions as "cvers", and
 * passes the reply to a ContactsGetCallback. It runs quietly, with the progress display, network
 * check and redirect switched off.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsGetRequest extends BaseRequest {

	/**
	 * 联系人备份 版本号数组
	 */
	private JSONArray contactVers = null;

	public ContactsGetRequest(Context context, JSONArray contactVers) {
		super(context, "contacts/get", false);

		setShowProgress(false);
		setCheckNetwork(false);
		setAutoRedirect(false);

		setContactVers(contactVers);
	}

	/**
	 * @param contactVers
	 *            the contactVers to set
	 */
	private void setContactVers(JSONArray contactVers) {

		// A null argument becomes an empty array, so buildRequest always sends a cvers array.
		if (contactVers == null) {
			this.contactVers = new JSONArray();
		} else {
			this.contactVers = contactVers;
		}

	}

	@Override
	public void buildRequest(JSONObject obj) throws JSONException {
		obj.put("method", "contacts.get");

		JSONObject param = new JSONObject();
		param.put("cvers", contactVers);
		obj.put("param", param);

	}

	@Override
	public void handleResponse(JSONObject response) throws JSONException {
        // The result is discarded; the call only makes a reply without a contacts array throw
        // JSONException before the callback runs.
        response.getJSONArray("contacts");

		((ContactsGetCallback) callback).onContactsGet(response);
		
	}
}

/*
 * Callback that receives the whole contacts.get reply once it holds a contacts array.
 */
package net.ot24.et.logic.request;

import org.json.JSONObject;

import net.ot24.et.callback.BaseCallback;

public interface ContactsGetCallback extends BaseCallback {
	void onContactsGet(JSONObject response);
}

/*
 * Callback that receives the contacts.update reply after the local backup table is synced.
 */
package net.ot24.et.logic.request;

import org.json.JSONObject;

import net.ot24.et.callback.BaseCallback;

public interface ContactsUpdateCallback extends BaseCallback {
	void onContactsUpdated(JSONObject response);

}

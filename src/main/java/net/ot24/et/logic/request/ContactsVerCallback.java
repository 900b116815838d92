/*
 * Extends BaseCallback with one hook that receives the contacts-version reply object as it
 * arrived.
 */
package net.ot24.et.logic.request;

import org.json.JSONObject;

import net.ot24.et.callback.BaseCallback;

public interface ContactsVerCallback extends BaseCallback {

    /**
     * Receives the raw reply; the backup version is already saved when it carried a detail.
     */
    void onContactsVer(JSONObject response);
}

/*
 * Callback told either that a SIP call started, with its id and total rates, or that the server
 * asks for confirmation.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface SipCallCallback extends BaseCallback {

    void onCallStarted(String callId, double rates);

    void onAsk();
}

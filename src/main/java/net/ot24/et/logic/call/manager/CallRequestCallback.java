/*
 * Adapts both request callback interfaces to one CallManager, forwarding each hook to the call's
 * package-private method.
 */
package net.ot24.et.logic.call.manager;

import net.ot24.et.logic.request.PstnCallCallback;
import net.ot24.et.logic.request.SipCallCallback;

/** Hands the answer of the call request (PSTN or SIP, the same hooks) to its call. */
class CallRequestCallback implements PstnCallCallback, SipCallCallback {

    final CallManager call;

    CallRequestCallback(CallManager call) {
        this.call = call;
    }

    @Override
    public void onCallStarted(String callId, double cost) {
        call.onStarted(callId, cost);
    }

    @Override
    public void onAsk() {
        call.onAsk();
    }

    @Override
    public void onError(String code, String title, String message) {
        // Code and title are dropped; only the message reaches the call.
        call.onFailed(message);
    }

    @Override
    public void onCancel() {
        // A cancel counts as a failure with no message, so waiting numbers get the generic error
        // text.
        call.onFailed(null);
    }
}

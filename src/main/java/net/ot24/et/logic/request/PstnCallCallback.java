/*
 * Callback told either that a PSTN call started, with its id and total cost, or that the server
 * asks for confirmation.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface PstnCallCallback extends BaseCallback {

	void onCallStarted(String callId, double cost);

	void onAsk();
}

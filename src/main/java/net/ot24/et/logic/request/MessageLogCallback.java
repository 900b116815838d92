/*
 * Receives the filtered conversation log read from a message.log reply.
 */
package net.ot24.et.logic.request;

import java.util.List;

import net.ot24.et.logic.entity.Msg;

import net.ot24.et.callback.BaseCallback;

public interface MessageLogCallback extends BaseCallback {
	void showLogs(List<Msg> logs);
}

package net.ot24.et.sqtlib.ui.call;

import android.provider.CallLog;

/**
 * The call-log filter of the dial tab's menu. The values are the call log's TYPE values, and 0
 * shows every type.
 */
public enum CallLogShowType {
	/**
	 * 0 is not a call type, so it cannot collide with the real filters.
	 */
	CALL_LOG_SHOW_ALL(0),
	CALL_LOG_SHOW_MISS(CallLog.Calls.MISSED_TYPE),
	CALL_LOG_SHOW_INCALL(CallLog.Calls.INCOMING_TYPE),
	CALL_LOG_SHOW_OUTCALL(CallLog.Calls.OUTGOING_TYPE);

	private final int value;

	CallLogShowType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}

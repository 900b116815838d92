/*
 * Maps the wall's two error codes to string resources through the app-wide context.
 */
package net.ot24.mwall.util;

import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.AppUtils;

/**
 * The texts of the wall's own errors.
 */
public final class ErrorText {

	/** no network. */
	public static final int NO_NETWORK = 0;

	/** the request failed. */
	public static final int FAILED = 1;

	private ErrorText() {
	}

	/**
	 * @param code
	 *            {@link #NO_NETWORK} or {@link #FAILED}
	 * @return the text to show
	 */
	public static String get(int code) {
		// Any code other than NO_NETWORK, not just FAILED, gives the failure text.
		return AppUtils.getContext().getString(
				code == NO_NETWORK ? R.string.mwall_nonetwork : R.string.mwall_loadmore_failed);
	}
}

/*
 * Receives the outcome of an ImageDownloadTask; onError carries a message.
 */
package net.ot24.et.sqtlib.ui.util;

public interface ImageDownloadCallback {

	void onSuccess(String message);

	void onError(String message);
}

/*
 * Result of ImageDownloader.loadIcon: onReady on success, onFailed with a message.
 */
package net.ot24.et.sqtlib.ui.util;

public interface ImageLoadListener {

	void onReady();

	void onFailed(String msg);

}

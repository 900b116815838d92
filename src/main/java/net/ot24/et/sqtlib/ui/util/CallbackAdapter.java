/*
 * Turns ImageDownloadCallback calls into ImageLoadListener calls: onSuccess drops its message and
 * calls onReady, and onError passes its message to onFailed.
 */
package net.ot24.et.sqtlib.ui.util;

final class CallbackAdapter implements ImageDownloadCallback {
	final ImageLoadListener listener;

	CallbackAdapter(ImageLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String message) {
		listener.onReady();

	}

	@Override
	public void onError(String message) {
		listener.onFailed(message);

	}

}

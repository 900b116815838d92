package net.ot24.mwall.request;

import net.ot24.et.callback.BaseCallback;

/**
 * the callback when upload local apps api is returned
 * 
 */
public interface UploadCallback extends BaseCallback {

	/**
	 * Uploaded.
	 * 
	 * @param json
	 *            the response json data
	 */
	void onUploaded(String json);
}

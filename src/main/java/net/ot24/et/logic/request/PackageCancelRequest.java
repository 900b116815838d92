/*
 * Cancels the package with the given pid through package.cancel. The required msg from the reply
 * goes to the PackageCancelCallback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageCancelRequest extends BaseRequest {

	String pid;

	public PackageCancelRequest(Context context, String pid) {
		super(context, "package/cancel", true);

		this.pid = pid;
	}

	@Override
	public void buildRequest(JSONObject root) throws JSONException {
		root.put("method", "package.cancel");

		JSONObject param = new JSONObject();

		param.put("pid", pid);

		root.put("param", param);
	}

	@Override
	public void handleResponse(JSONObject jsonRet) throws JSONException {
		// getString throws when msg is absent, so no message is shown in that case.
		String msg = jsonRet.getString("msg");
		((PackageCancelCallback) callback).showMessage(msg);
	}

}

package net.ot24.mwall.request;

import android.content.Context;

import java.util.List;

import net.ot24.et.EtCore;
import net.ot24.et.codec.ZipType;
import net.ot24.et.http.JsonRequest;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.AppUtils;
import net.ot24.et.utils.ImeiUtils;
import net.ot24.et.utils.ImsiUtils;
import net.ot24.et.utils.NetUtils;
import net.ot24.et.utils.SdkUtils;
import net.ot24.mwall.WallConstants;
import net.ot24.mwall.entity.AppUserInfo;
import net.ot24.mwall.entity.TopItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All the request use json need extend it .
 * 
 */
public abstract class ApiRequest extends JsonRequest {

	/** request serial. */
	static int requestCounter = (int) (Math.random() * 9000 + 1000);

	/** the silent. */
	private boolean silent = false;

	/** the context. */
	protected Context context;

	/**
	 * Instantiates a new api request.
	 * 
	 * @param context
	 *            the context
	 * @param action
	 *            the action
	 */
	public ApiRequest(Context context, String action, boolean silent) {
		super(context, action, silent, ZipType.zipLib, "STUabcdDEFstABCZhijKLMNgQRY789!.PHIJklmOr2345601uvwxyzGVWXefnopq");
		setLoadingMessage("努力加载中...");
		this.context = context;
	}

	@Override
	public JsonRequest setSilent(boolean silent) {
		this.silent = silent;
		super.setSilent(silent);
		return this;
	}

	@Override
	public String getHost() {		
		return "api.appwall.example";
	}

	@Override
	public void buildContext(final JSONObject data) throws JSONException {

		data.put("api", WallConstants.apiVersion + "");

		requestCounter++;
		data.put("serial", requestCounter + "");

		data.put("net", NetUtils.getNetType());

		final JSONObject acc = new JSONObject();
		acc.put("appkey", AppUserInfo.APPKEY);
		acc.put("userid", AppUserInfo.APPUSERID);
		acc.put("uuid", AppUserInfo.getUuid(context));
		data.put("acc", acc);

		final JSONObject dev = new JSONObject();
		dev.put("hash", AppUtils.getHash());
		dev.put("os", "1");
		dev.put("sdk", SdkUtils.getSdkVersion() + "");
		dev.put("token", AppUtils.getToken(context));
		dev.put("model", AppUtils.getPhoneModel());
		dev.put("imei", ImeiUtils.getImei());
		dev.put("imsi", ImsiUtils.getImsi());
		dev.put("screen", AppUtils.getScreenSize());
		dev.put("mac", AppUtils.getMacAddress());
		data.put("dev", dev);

		final JSONObject top = new JSONObject();
		top.put("ver", getTopVersion());
		data.put("top", top);
		
		AppLogger.dump(data);

	}

	/**
	 * get the top version on list of db ,it uploads to server to check if updating.
	 * 
	 * @return the top version
	 */
	private String getTopVersion() {
		
		String v = "0";		
		final List<TopItem> list=EtCore.db.findAll(TopItem.class);
		
		if(null!=list&&list.size()>=1){
			
			AppLogger.dump(list);
			AppLogger.dump(list.get(0));
			AppLogger.log(list.get(0).getVer());
			v=list.get(0).getVer();
		}
		
		return v;
	}

	@Override
	public void parseResponse(JSONObject data) {
		try {

			if (data.has("error")) {
				JSONObject error = data.getJSONObject("error");
				String code = error.getString("code");
				String reason = error.getString("reason");
				String debug = error.getString("debug");
				reportError(code, reason);
			} else {
				JSONObject d = data.getJSONObject("data");
				if (data.has("top")) {
					parseTop(data.getJSONObject("top"));
				}
				handleResponse(d);
			}
		} catch (JSONException e) {
			AppLogger.dump(e);
		}
	}

	/**
	 * handle error info.
	 * 
	 * @param code
	 * @param reason
	 *            the reason
	 * @return always false
	 */
	private boolean reportError(String code, String reason) {
		onError(code, "error", reason);
		return false;
	}

	@Override
	public void onNoNetwork() {
		AppLogger.log("dialogNoNetworkException");
	}

	@Override
	public void onFailure(String msg) {
		AppLogger.log(msg);
	}

	@Override
	public void onNetException() {
		AppLogger.log("dialogNetException");
	}
	

	/**
	 * Callback when the items on top of list has been resolved.
	 * 
	 * @param data
	 */
	protected abstract void parseTop(final JSONObject data);
}

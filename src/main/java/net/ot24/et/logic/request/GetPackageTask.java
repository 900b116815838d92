/*
 * Requests the package list, turns each server entry into a MyPackage and delivers the list to a
 * PackageListCallback. When entries exist, a local placeholder sits at index 0 and the user's
 * current package is moved to index 1. An empty array yields an empty list.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.logic.entity.User;
import net.ot24.et.utils.AppUtils;
import net.ot24.et.utils.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPackageTask extends BaseRequest {

	public GetPackageTask(Context context) {
		super(context, "package/get", true);
	}

	@Override
	public void buildRequest(JSONObject json) throws JSONException {
		json.put("method", "package.get");
		json.put("params", null);
	}

	@Override
	public void handleResponse(JSONObject result) throws JSONException {
		JSONArray jsonArray = result.getJSONArray("package");
		List<MyPackage> packages = new ArrayList<MyPackage>();
		if (jsonArray != null && jsonArray.length() > 0) {
			// 默认添加一个"当前"包
			MyPackage myPackage = new MyPackage();
			// Id "0" plus localized strings mark the placeholder, which moveCurrentPackageFirst
			// expects to find at index 0.
			myPackage.setComboId("0");
			myPackage.setComBalance(AppUtils.getContext().getString(
					ResourceUtils.getStringId("package_current")));
			myPackage.setRtnBalance("");
			myPackage.setEnddate(AppUtils.getContext().getString(
					ResourceUtils.getStringId("package_select")));
			myPackage.setInfo("");
			myPackage.setImgUrl("");
			myPackage.setComName(AppUtils.getContext().getString(
					ResourceUtils.getStringId("package_default")));
			myPackage.setActive(false);
			packages.add(myPackage);
			// 添加服务端包列表
			for (int i = 0; i < jsonArray.length(); i++) {
				MyPackage pkg = new MyPackage();
				JSONObject obj = (JSONObject) jsonArray.get(i);
				pkg.setComboId(obj.getString("pid"));
				pkg.setComBalance(obj.getString("pbalance"));
				pkg.setRtnBalance(obj.getString("rbalance"));
				// mbalance and renew use optString and become empty strings when missing; pmoney
				// is set only when present.
				pkg.setMbalance(obj.optString("mbalance"));
				pkg.setEnddate(obj.getString("enddate"));
				pkg.setInfo(obj.getString("pinfo"));
				pkg.setImgUrl(obj.getString("url"));
				pkg.setComName(obj.getString("pname"));
				if (obj.has("pmoney"))
					pkg.setPmoney(obj.getString("pmoney"));
				// Only the exact string "1" counts as active.
				pkg.setActive("1".equals(obj.getString("isactive")));
				pkg.setRenew(obj.optString("renew"));
				packages.add(pkg);
			}
			moveCurrentPackageFirst(packages);
		}

		((PackageListCallback) callback).onPackagesLoaded(packages);
	}

	/**
	 * Scans from index 1, past the placeholder, and moves the first package whose id equals the
	 * stored User's package id to index 1. For example, [placeholder, A, B, C] with C matching
	 * becomes [placeholder, C, A, B]. With no match the list is unchanged.
	 */
	private void moveCurrentPackageFirst(List<MyPackage> packages) {
		String pid = User.getFromDB().getPackageId();
		for (int i = 1, len = packages.size(); i < len; i++) {
			MyPackage pkg = packages.get(i);
			if (pid.equals(pkg.getComboId())) {
				packages.add(1, packages.remove(i));
				break;
			}
		}
	}

}

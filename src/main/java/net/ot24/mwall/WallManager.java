package net.ot24.mwall;

import android.content.Context;

import java.util.List;

import net.ot24.et.EtCore;
import net.ot24.et.db.DB;
import net.ot24.mwall.entity.AppUserInfo;
import net.ot24.mwall.entity.DownloadList;
import net.ot24.mwall.entity.LocalAppInfo;
import net.ot24.mwall.request.RegisterRequest;
import net.ot24.mwall.request.UploadRequest;
import net.ot24.mwall.util.LocalAppUtils;

public class WallManager {
	private static WallManager instance = null;
	
	public static WallManager getInstance(){
		if(null == instance)return instance = new WallManager();
		return instance;
	}

	
	public void init(final Context context, final String apiKey){
	
		EtCore.init(
				context, 
				WallCallbackHandler.getInstance(context), 
				DB.getInstance(context, "mwalldb", 11, null));
		
		AppUserInfo.APPKEY=apiKey;
		
		registerDevice(context);
		
		uploadLocalApps(context);	
		
		DownloadList.getInstance().getAllDownloadList(context);
		

	}

	
	public void setUserId(String userId){
		AppUserInfo.APPUSERID=userId;
	}
	
	/**
	 * Registers the device when no uuid is stored yet.
	 * @param context
	 */
	private void registerDevice(final Context context) {
		if (AppUserInfo.getUuid(context).equals("")) {
		
			
			new RegisterRequest(context)
					.execute(new RegisterListener(this));
		}
	}
	
	/**
	 * Uploads the package names of the local apps.
	 * 
	 * @param context
	 */
	private void uploadLocalApps(final Context context) {
		
		
		final List<LocalAppInfo> localApps = LocalAppUtils.getLocalApps(context);
		
		if (localApps.size() > 0) {
			
			new UploadRequest(context, LocalAppUtils.getPackNames(localApps))
					.execute(new UploadSyncListener(this, localApps));
		}
	}
	
	
	/**
	 * save uploaded apps to database after upload success
	 * 
	 * @param apps
	 */
	void saveAppInfos(final List<LocalAppInfo> apps) {
		EtCore.db.insertOrUpdateBatch(apps);
	}
	

	
}

package net.ot24.mwall;

import java.util.List;

import net.ot24.mwall.request.UploadCallback;

/**
 * listen the callback of upload local apks api
 * 
 */
class UploadSyncListener implements UploadCallback {
	final WallManager manager;

	final List apps;

	UploadSyncListener(WallManager manager, List apps) {
		this.manager = manager;
		this.apps = apps;
	}

	@Override
	public void onError(String error, String debug, String desc) {

	}

	@Override
	public void onUploaded(String result) {
		manager.saveAppInfos(apps);
	}

	@Override
	public void onFinish() {

	}
}

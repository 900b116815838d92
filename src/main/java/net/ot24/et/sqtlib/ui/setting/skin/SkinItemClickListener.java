/*
 * Handles a tap on a skin in the grid. The skin's previewUrl is read as the VIP level it needs,
 * and when the user's level is too low a dialog offers the VIP screen. Otherwise the skin type
 * decides the action: type 1 saves a name and path to AppConfig and closes, and type 3 resets to
 * the default skin. Type 2 applies an already unpacked folder under the app's skin directory, or
 * starts one download per file name, which SkinDownloadCallback finishes.
 */
package net.ot24.et.sqtlib.ui.setting.skin;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import java.io.File;
import java.io.IOException;

import net.ot24.et.App.DialogHelper;
import net.ot24.et.http.download.DownloadTask;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.skin.Skin;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppLogger;

class SkinItemClickListener implements AdapterView.OnItemClickListener {

	final SkinActivity activity;

	SkinItemClickListener(SkinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.i("ckf2", "click");
		final Skin skin = (Skin) parent.getItemAtPosition(position);
		// A value of 0 means free for everyone; a non-numeric value makes parseInt throw.
		final int needVip = Integer.parseInt(skin.getPreviewUrl());
		if (needVip == 0 || activity.vipLevel >= needVip) {
			if (("1".equals(skin.getSkinType()))) {

				AppConfig
						.saveCurrentSkin(skin.getName());
				// Free type-1 skins store their name as the path, paid ones their description.
				if ("0".equals(skin.getPreviewUrl())) {
					AppConfig.saveCurrentSkinPath(skin.getName());
				} else {
					AppConfig.saveCurrentSkinPath(skin.getDescription());
				}
				activity.finish();
			} else if (("3".equals(skin.getSkinType()))) {
				activity.applySkin(null);
				activity.finish();
			} else if (("2".equals(skin.getSkinType()))) {
				File skinDir = activity.getFileStreamPath("skin");
				if (!skinDir.exists()) {
					skinDir.mkdirs();
				}
				File unzipDir = new File(skinDir, skin.getFileName());
				// Both the folder and the zip must resolve inside the skin directory; a file name
				// such as ../x resolves outside it and the tap does nothing.
				if (!isInsideDir(skinDir, unzipDir)
						|| !isInsideDir(skinDir, new File(skinDir,
								skin.getFileName() + ".zip"))) {
					return;
				}
				if (unzipDir.exists() && unzipDir.isDirectory()) {
					Log.i("ckf2", "use");
					activity.applySkin(unzipDir);
				} else {
					// An entry here means a download for this file name is still running, so
					// another tap only shows a toast.
					DownloadTask task = activity.downloadTasks.get(skin
							.getFileName());
					if (task != null) {
						AppLogger.showToast(activity.G, "正在下载中，请稍后。");
					} else {
						File target = new File(skinDir, skin.getFileName()
								+ ".zip");
						// A zip left at this path by an earlier attempt is removed before
						// downloading again.
						if (target.exists()) {
							target.delete();
						}

						skin.setDownloadState(0);
						// Progress is not refreshed while loading on these versions, so show a fixed value
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
							skin.setDownloadState(30);
						}
						activity.adapter.notifyDataSetChanged();

						// The callback gets unzipDir rather than target, so it unpacks into the
						// folder the exists check above looks for on later taps.
						task = activity.downloader.download(skin.getName(),
								target.getAbsolutePath(), true,
								new SkinDownloadCallback(this, skin, unzipDir));

						activity.downloadTasks.put(skin.getFileName(), task);
					}

				}
			}
		} else {
			// A negative level is treated as lapsed VIP; otherwise the message names the required
			// level and the selected tab's label, e.g. 需要VIP2才能使用此主题.
			if (activity.vipLevel < 0) {
				DialogHelper.show(0, new AlertDialogBuilder(activity.G)
						.setTitle("温馨提示")
						.setMessage("您的VIP已失效，请先激活VIP").setConfirmText("免费激活")
						.setListener(new BuyVipDialogListener(this)));
			} else {
				Button but = activity.buttonA.isSelected() ? activity.buttonA
						: activity.buttonB;
				DialogHelper.show(0, new AlertDialogBuilder(activity.G)
						.setTitle("温馨提示")
						.setMessage("需要VIP" + needVip + "才能使用此" + but.getText())
						.setConfirmText("免费升级")
						.setListener(new UpgradeVipDialogListener(this)));
			}

		}
	}

	/**
	 * A separator is appended before the prefix check, so a sibling such as skin2 is not inside
	 * skin, nor is the base folder itself; an IOException counts as outside.
	 */
	private static boolean isInsideDir(File baseDir, File file) {
		try {
			String base = baseDir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
}

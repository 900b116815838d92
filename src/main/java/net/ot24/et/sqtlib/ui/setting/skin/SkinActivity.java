/*
 * Shows the skin picker, which is two tabs over one grid filled from a SkinGroup. onCreate builds
 * the views, shows any group cached in SDB and reads the user's VIP level. Each onResume sends
 * VipThemeRequest, and its SkinDataCallback replaces the group and rebinds. The listener classes
 * in this package work directly on the activity's package-private fields (tabs, adapter,
 * downloader, vipLevel, download map). They also call applySkin, which hands a folder to
 * SkinManager and closes the screen.
 */
package net.ot24.et.sqtlib.ui.setting.skin;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ot24.et.db.SDB;
import net.ot24.et.http.download.DownloadTask;
import net.ot24.et.http.download.FileDownloader;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.entity.skin.Skin;
import net.ot24.et.logic.entity.skin.SkinGroup;
import net.ot24.et.logic.request.VipThemeRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.skin.adapter.SkinAdapter;
import net.ot24.et.sqtlib.ui.util.TitleBarHelper;
import net.ot24.et.sqtlib.ui.view.NoScrollGridView;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.base.SkinManager;

public class SkinActivity extends BaseActivity {

	FileDownloader downloader;
	/**
	 * Running skin downloads keyed by skin file name: SkinItemClickListener adds entries,
	 * SkinDownloadCallback removes them on success or failure, and onDestroy stops and cancels
	 * whatever is left.
	 */
	Map<String, DownloadTask> downloadTasks = new HashMap<String, DownloadTask>();

	/**
	 * The level compared against each skin's required level; set from the user's stored VIP string
	 * and from the skin group's id, whichever ran last.
	 */
	int vipLevel;

	Button buttonA, buttonB;
	SkinGroup skinAbList;

	NoScrollGridView gridView;
	SkinAdapter adapter;

	View.OnClickListener tabClickListener = new TabClickListener(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();

		// Shows a group saved by an earlier successful load before the request returns; while it
		// is null, bindSkinList and refreshList do nothing.
		skinAbList = (SkinGroup) SDB.get("nowSkinABList");

		bindSkinList();

		downloader = new FileDownloader();
		// Runs after bindSkinList, so it replaces any level taken from a cached group id until a
		// later load binds again; a non-numeric value makes parseInt throw.
		vipLevel = Integer.parseInt(User.getFromDB().getVip());

	}

	protected void onResume() {
		// Runs on every resume, not only the first, so the list is refetched each time the screen
		// comes back.
		loadSkins();
		super.onResume();
	}

	private void loadSkins() {
		new VipThemeRequest(G).setCacheEnabled(true).setShowProgress(true)
				.execute(new SkinDataCallback(this));
	}

	/**
	 * Called from onCreate and from both SkinDataCallback outcomes; it labels the tabs from the
	 * group's name and title and reuses the existing adapter, since the tab choice has not
	 * changed.
	 */
	final void bindSkinList() {
		if (skinAbList != null) {
			buttonA.setText(skinAbList.getName());
			buttonB.setText(skinAbList.getTitle());

			vipLevel = Integer.parseInt(skinAbList.getId());

			refreshList(false);
		}
	}

	ScrollView rootScrollView;

	private void initViews() {
		setContentView(R.layout.activity_skin);
		TitleBarHelper.setupTitleBar(G, "换肤", "返回", "VIP", new VipClickListener(
				this));

		rootScrollView = (ScrollView) findViewById(R.id.skin_local_root_ScrollView);

		buttonA = (Button) findViewById(R.id.skin_but_a);
		buttonA.setSelected(true);
		buttonB = (Button) findViewById(R.id.skin_but_b);
		buttonA.setOnClickListener(tabClickListener);
		buttonB.setOnClickListener(tabClickListener);

		gridView = ((NoScrollGridView) findViewById(R.id.skin_gridview));
		adapter = new SkinAdapter(this, new ArrayList<Skin>());
		gridView.setAdapter(adapter);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setOnItemClickListener(new SkinItemClickListener(this));
	}

	/**
	 * The page is scrolled to the top on the first window focus only; later focus changes keep the
	 * user's scroll position.
	 */
	boolean firstFocus = true;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (firstFocus) {
			firstFocus = false;
			rootScrollView.scrollTo(0, 0);
		}
	}

	/**
	 * A null folder is what the default-theme item passes.
	 */
	void applySkin(File skinDir) {
		SkinManager.getInstance().applySkin(skinDir);

		finish();
	}

	/**
	 * Tab A shows getSkins and tab B getHotSkins; true builds a fresh adapter (tab switches),
	 * false swaps the list into the current one (data reloads).
	 */
	protected void refreshList(boolean newAdapter) {
		if (skinAbList == null)
			return;
		List<Skin> skins;
		if (buttonA.isSelected()) {
			skins = skinAbList.getSkins();
		} else {
			skins = skinAbList.getHotSkins();
		}
		if (newAdapter) {
			adapter = new SkinAdapter(this, skins);
			gridView.setAdapter(adapter);
		} else {
			adapter.setSkins(skins);
		}

	}

	protected void onDestroy() {
		for (Map.Entry<String, DownloadTask> d : downloadTasks.entrySet()) {
			d.getValue().stop();
			d.getValue().cancel(true);
		}
		super.onDestroy();
	}

}

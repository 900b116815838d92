/*
 * Shows one wall app's details, fetched by the package name passed in the intent. onCreate hides
 * the main view and starts the request. show then stores the app, fills the views and reveals
 * them; until that happens the button does nothing. While resumed, the activity listens to
 * DownloadList, so every download change relabels the button and refreshes the running-download
 * count in the title bar.
 */
package net.ot24.mwall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.AppLogger;
import net.ot24.mwall.entity.AppInfo;
import net.ot24.mwall.entity.DownloadList;
import net.ot24.mwall.request.AppInfoCallback;
import net.ot24.mwall.request.AppInfoRequest;
import net.ot24.mwall.util.AppInfoHelper;
import net.ot24.mwall.util.ErrorText;

/**
 * The details of one wall app (appinfo.get by its package, extra "pack"): icon, name, size,
 * downloads and reward, screenshots, description and the app's button.
 */
public class AppDetailActivity extends BaseActivity implements DownloadList.Listener {

	/** the package name of the app to show. */
	public static final String EXTRA_PACK = "pack";

	private String pack;

	/**
	 * null until the request delivers the app; every path that uses it checks for that first.
	 */
	private AppInfo app;

	private TextView downloadNumber;

	private Button download;

	/**
	 * Opens the details of the app.
	 * 
	 * @param context
	 * @param pack
	 */
	public static void start(Context context, String pack) {
		final Intent intent = new Intent(context, AppDetailActivity.class);
		intent.putExtra(EXTRA_PACK, pack);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mwall_activity_appdetial);

		// the view returned here is used below as the count of running downloads.
		downloadNumber = WallTitle.setup(this, R.string.mwall_appinfo);
		download = (Button) findViewById(R.id.download);
		download.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != app) {
					AppInfoHelper.doAction(G, app);
					// the action may change the app's state, so the label is read again at once
					// rather than waiting for a download event.
					showButton();
				}
			}
		});
		// stays hidden until show has data; if the request fails, only the toast appears.
		findViewById(R.id.mainview).setVisibility(View.GONE);

		pack = getIntent().getStringExtra(EXTRA_PACK);
		new AppInfoRequest(this, pack).execute(new AppInfoCallback() {

			// set by onError, so onFinish does not add a second, generic toast on top of the
			// server's message.
			boolean failed = false;

			@Override
			public void onAppInfo(AppInfo item) {
				show(item);
			}

			@Override
			public void onError(String code, String title, String message) {
				failed = true;
				AppLogger.showToast(G, message);
			}

			@Override
			public void onFinish() {
				// finishing without an app and without an error means nothing came back, so a
				// generic failure text is shown.
				if (null == app && !failed) {
					AppLogger.showToast(G, ErrorText.get(ErrorText.FAILED));
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// the button and counter are refreshed here as well, since downloads may have changed
		// while the activity was paused and no listener was registered.
		DownloadList.getInstance().addListener(this);
		showButton();
		showDownloadNumber();
	}

	@Override
	protected void onPause() {
		// removed on pause, so download events never reach an activity that is not in front.
		DownloadList.getInstance().removeListener(this);
		super.onPause();
	}

	@Override
	public void onDownloadChanged(AppInfo changed) {
		showButton();
		showDownloadNumber();
	}

	private void show(AppInfo item) {
		app = item;
		findViewById(R.id.mainview).setVisibility(View.VISIBLE);
		((SmartImageView) findViewById(R.id.detial_header)).setImageUrl(item.getIcon(), R.drawable.mwall_appicon_default);
		((TextView) findViewById(R.id.title)).setText(item.getTitle());
		((TextView) findViewById(R.id.infos)).setText(getString(R.string.mwall_appinfoitem_info, item.getSize(),
				item.getDownnum()) + "\n" + getString(R.string.mwall_worth_format, item.getWorth(), item.getUnit()));
		((GridView) findViewById(R.id.gridview)).setAdapter(new ImageGridAdapter(this, item.getImageList()));
		((TextView) findViewById(R.id.description_title)).setText(R.string.mwall_app);
		((TextView) findViewById(R.id.description_content)).setText(item.getMessage());
		// the label depends on the app's download state, which show itself does not read.
		showButton();
	}

	private void showButton() {
		if (null != app) {
			download.setText(AppInfoHelper.getActionText(this, app));
		}
	}

	private void showDownloadNumber() {
		final int n = DownloadList.getInstance().getRunningCount();
		downloadNumber.setText(String.valueOf(n));
		downloadNumber.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
	}
}

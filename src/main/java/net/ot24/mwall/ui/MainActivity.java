/*
 * Main wall screen. onCreate shows the cached apps and banners at once, then loads page 1.
 * Scrolling to the end, or tapping the footer, loads the next page. The loading, lastPage and
 * loadFailed flags decide when another load may start and what the footer says. A page-1 result
 * replaces the list and later pages append to it. While resumed, the screen follows DownloadList
 * to refresh the app buttons and the running count.
 */
package net.ot24.mwall.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.ot24.et.EtCore;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.AppLogger;
import net.ot24.mwall.entity.AppInfo;
import net.ot24.mwall.entity.DownloadList;
import net.ot24.mwall.entity.TopItem;
import net.ot24.mwall.request.ListCallback;
import net.ot24.mwall.request.ListRequest;

/**
 * The app wall: the banners on top and the wall's apps, page by page (list.get); the last shown
 * list and banners are kept in the wall's db and shown at once. A tap on an app opens its details,
 * its button downloads, installs or opens it; the title bar leads to the downloads.
 */
public class MainActivity extends BaseActivity implements DownloadList.Listener {

	private ListView listView;

	private View noNetwork;

	private TextView downloadNumber;

	private TopHeader header;

	private View footer;

	private ProgressBar footerProgress;

	private TextView footerText;

	private AppListAdapter adapter;

	/** the last page loaded, 0 before the first. */
	private int pageNo = 0;

	/**
	 * true from the start of a request until its onFinish; no second load starts while it is set.
	 */
	private boolean loading = false;

	/**
	 * set when a request ends with neither a list nor an error; reset only when page 1 arrives
	 * again.
	 */
	private boolean lastPage = false;

	/** the last load failed: the footer offers to try again, scrolling does not. */
	private boolean loadFailed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mwall_activity_mwall);

		downloadNumber = WallTitle.setup(this, R.string.mwall_title);

		noNetwork = findViewById(R.id.nonetwork);
		findViewById(R.id.btn_refresh).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!loading) {
					// reloads from page 1, which replaces the list when it arrives.
					load(1);
				}
			}
		});

		listView = (ListView) findViewById(R.id.intergation_wall_listview);
		header = new TopHeader(this);
		// header added with isSelectable false, so tapping it does not reach the item listener;
		// its banners handle their own taps.
		listView.addHeaderView(header.getView(), null, false);
		footer = getLayoutInflater().inflate(R.layout.mwall_item_applist_footer, listView, false);
		footerProgress = (ProgressBar) footer.findViewById(R.id.loadingProgress);
		footerText = (TextView) footer.findViewById(R.id.applist_footer_text);
		listView.addFooterView(footer);
		adapter = new AppListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the footer also acts as the retry button after a failed load, which scrolling
				// will not retry on its own.
				if (view == footer) {
					loadMore();
					return;
				}
				// goes through the parent, not the adapter, because the header shifts every
				// position by one.
				final Object item = parent.getItemAtPosition(position);
				if (item instanceof AppInfo) {
					AppDetailActivity.start(G, ((AppInfo) item).getPack());
				}
			}
		});
		listView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// e.g. with header, 20 apps and footer, totalItemCount is 22; showing rows 14 to
				// 21 gives 14 + 8 = 22, so the next page loads. A failure stops this repeating on
				// every scroll event.
				if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !loadFailed) {
					loadMore();
				}
			}
		});

		// cache first, so the last visit's list shows while page 1 is still loading.
		showCache();
		load(1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		DownloadList.getInstance().addListener(this);
		// redraws the rows, since app states may have changed while the screen was paused.
		adapter.notifyDataSetChanged();
		showDownloadNumber();
	}

	@Override
	protected void onPause() {
		DownloadList.getInstance().removeListener(this);
		super.onPause();
	}

	@Override
	public void onDownloadChanged(AppInfo app) {
		adapter.notifyDataSetChanged();
		showDownloadNumber();
	}

	/** the apps and banners of the last visit. */
	private void showCache() {
		// only rows with pageNo above 0 are taken, sorted by page and then by id within a page,
		// e.g. (2,5), (1,9), (1,3) become (1,3), (1,9), (2,5).
		final List<AppInfo> apps = new ArrayList<AppInfo>(EtCore.db.findAllByWhere(AppInfo.class, "pageNo > 0"));
		Collections.sort(apps, new Comparator<AppInfo>() {
			@Override
			public int compare(AppInfo a, AppInfo b) {
				return a.getPageNo() != b.getPageNo() ? a.getPageNo() - b.getPageNo() : a.getId() - b.getId();
			}
		});
		adapter.setList(apps);
		header.setItems(EtCore.db.findAll(TopItem.class));
	}

	/** loads the next page, unless one is loading or the last is shown. */
	private void loadMore() {
		if (!loading && !lastPage) {
			load(pageNo + 1);
		}
	}

	/**
	 * Loads a page; the first shows the progress dialog, the others the footer.
	 * 
	 * @param page
	 */
	private void load(final int page) {
		// clearing loadFailed here makes the footer show "loading" instead of the old failure
		// text.
		loading = true;
		loadFailed = false;
		showFooter();
		new ListRequest(this, page, page > 1).execute(new ListCallback() {

			// loaded and failed together tell onFinish whether the request came back empty, which
			// marks the last page.
			boolean loaded = false;

			boolean failed = false;

			@Override
			public void onListLoaded(List<AppInfo> list, int n) {
				loaded = true;
				// page 1 replaces everything, including the cached rows, and allows paging again.
				if (n == 1) {
					adapter.setList(list);
					lastPage = false;
				} else {
					adapter.addList(list);
				}
				// taken from the page the request returned, not the one asked for, so loadMore
				// continues from there.
				pageNo = n;
				noNetwork.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onListEnd() {
				// banners are read again from the db once the list ends; the request is expected
				// to have stored the new ones there.
				header.setItems(EtCore.db.findAll(TopItem.class));
			}

			@Override
			public void onError(String code, String title, String message) {
				failed = true;
				loadFailed = true;
				// a page-1 failure with nothing on screen swaps the list for the no-network view
				// and its refresh button; otherwise the rows stay and only a toast is shown.
				if (page == 1 && adapter.getCount() == 0) {
					listView.setVisibility(View.GONE);
					noNetwork.setVisibility(View.VISIBLE);
				} else {
					AppLogger.showToast(G, message);
				}
			}

			@Override
			public void onFinish() {
				loading = false;
				// no list and no error means the server had no more apps.
				if (!loaded && !failed) {
					lastPage = true;
				}
				showFooter();
			}
		});
	}

	/**
	 * a load in progress wins over lastPage, and lastPage wins over loadFailed.
	 */
	private void showFooter() {
		footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
		if (loading) {
			footerText.setText(R.string.mwall_loadmore);
		} else if (lastPage) {
			footerText.setText(R.string.mwall_islastpage);
		} else if (loadFailed) {
			footerText.setText(R.string.mwall_loadmore_failed);
		} else {
			footerText.setText(R.string.mwall_loadmore);
		}
	}

	private void showDownloadNumber() {
		final int n = DownloadList.getInstance().getRunningCount();
		downloadNumber.setText(String.valueOf(n));
		downloadNumber.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
	}
}

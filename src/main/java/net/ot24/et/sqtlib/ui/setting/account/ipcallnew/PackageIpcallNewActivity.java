/*
 * Shows the user's gift packages in an expandable list. Each onResume calls loadPackages, which
 * sends a PackageGetRequest with PackageIpcallCallback when the stored uid is long enough.
 * loadLocalPackages parses the package JSON stored on the User record into MyPackage items, each
 * with an HTML action link, and passes them to showPackages. showPackages either shows the empty
 * message or builds a new PackageListAdapter that gets adapterListener. onCreate sets result code
 * 1 before anything else.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.PackageGetRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.account.ipcallnew.adapter.PackageListAdapter;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.AppLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageIpcallNewActivity extends BaseActivity implements View.OnClickListener{
	LinearLayout backLayout;
	Button backButton;
	TextView titleText;
	/** 套餐列表布局 */
	ExpandableListView packageList;
	/** 套餐列表适配器 */
	PackageListAdapter packageAdapter = null;

	/** 我的套餐 信息 */
	String myPackageJson;

	JSONArray packageArray;

	User mUser=null;
	TextView emptyText;
	LinearLayout infoLayout;
	

	public void bindViews() {
		backLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		backButton = (Button) findViewById(R.id.view_title_back);
		titleText = (TextView) findViewById(R.id.view_title);
		packageList = (ExpandableListView) findViewById(R.id.package_ExpandableListView);
		emptyText = (TextView) findViewById(R.id.package_title_name);
		infoLayout = (LinearLayout) findViewById(R.id.package_title_info_ly);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLogger.log("主线程  Ui 名字---" + Thread.currentThread().getName());
		// Set first, so the caller sees result code 1 however this screen is closed.
		setResult(1);
		setContentView(R.layout.activity_package_ipcallnew);
		bindViews();
		showTitle();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadPackages();
	}

	/** 读取本地储存的套餐列表 */
	final void loadLocalPackages() {
		// The user is reloaded from the database each time; a null or empty package string leaves
		// the screen as it is.
		mUser = User.getFromDB();
		// 获取到本地套餐列表信息
		myPackageJson = mUser.getMyPackage();
		Log.i("see", " onResume  mPack is  " + myPackageJson);
		if (myPackageJson != null && myPackageJson.length() > 0) {
			try {
				packageArray = new JSONArray(myPackageJson);
				 Log.i("see", "刷新套餐dataArr" + packageArray);
				List<MyPackage> packageList = new ArrayList<MyPackage>();
				// An empty array gives an empty list, and showPackages then shows "暂无赠送".
				if (packageArray == null || packageArray.length() <= 0) {
					
				} else {
					for (int i = 0; i < packageArray.length(); i++) {
						MyPackage pack = new MyPackage();
						// Each element must be an object with pid, pname, pbalance, enddate and
						// link. If any key is missing, a JSONException skips showPackages for the
						// whole list, so the screen shows nothing new.
						JSONObject job = (JSONObject) packageArray.get(i);
						pack.setComboId(job.getString("pid"));
						pack.setComName(job.getString("pname"));
						pack.setComBalance(job.getString("pbalance"));
						pack.setEnddate(job.getString("enddate"));
						// "12" is used when the entry has no ext_max.
						String extend = "12";
						if (job.has("ext_max")) {
							extend = job.getString("ext_max");
						}
						String link = job.getString("link");
						String action = "";
						// link "1" gives a receive link and "2" an extend link carrying pid, name
						// and extend as query parameters; "0" or any other value leaves the action
						// empty.
						if (!"0".equals(link)) {
							if ("1".equals(link)) {
								action = "<a href='EJump://activity.package.receive'>领取赠送</a>";
							} else if ("2".equals(link)) {
								action = "<a href='EJump://activity.package.extend?pid="
										+ pack.getComboId()
										+ "&name="
										+ pack.getComName()
										+ "&extend="
										+ extend + "'>免费延长</a>";
							}
						}
						pack.setAction(action);
						packageList.add(pack);
					}
				}
				 Log.i("see", "刷新套餐是列表" + packageList);
				showPackages(packageList);
			} catch (JSONException e) {
				e.printStackTrace();
				Log.i("see", "刷新套餐出错");
			}
		}
	}

	/** 自动调用请求套餐 */
	void loadPackages() {
		// The request is sent only for a uid longer than 3 characters.
		if (AppConfig.getUid().length() > 3) {
			new PackageGetRequest(context).setShowProgress(true).execute(new PackageIpcallCallback(this));
		}
	}

	/**
	 * 展示套餐 并在最下方的布局中显示相关信息
	 * 
	 * @param packageList
	 */
	private void showPackages(List<MyPackage> packageList) {
		// The empty text is hidden first, so a later non-empty list does not leave it showing.
		emptyText.setVisibility(View.GONE);
		// An empty list shows "暂无赠送" and hides both the list and the info area; a later list
		// shows them again.
		if (packageList.size() <= 0) {
			emptyText.setText("暂无赠送");
			emptyText.setVisibility(View.VISIBLE);
			this.packageList.setVisibility(View.GONE);
			infoLayout.setVisibility(View.GONE);
		} else {
			// Re-sets the title and back listeners before the list is shown.
			showTitle();
			// A new adapter is built on every refresh with the current items and the list view
			// itself.
			packageAdapter = new PackageListAdapter(context, packageList, this.packageList, adapterListener);
			this.packageList.setAdapter(packageAdapter);
			this.packageList.setVisibility(View.VISIBLE);
			bindListListeners();
			infoLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 传给列表适配器的回调 */
	public PackageMessageHandler adapterListener = new PackageMessageHandler(this);
	
	/**
	 * 绑定列表项的点击事件
	 */
	private void bindListListeners() {
		// 列表项中按钮的点击事件不会被ListView对象截获
		packageList.setOnGroupClickListener(new PackageGroupClickBlocker(this));
		// 解决按钮的点击冲突事件需要知道按钮的手势是（点击还是滚动）
		packageList.setItemsCanFocus(true);
		// A null indicator removes the default expand/collapse arrow from the groups.
		packageList.setGroupIndicator(null);
		// 对所有业务进行监听,前提是业务没有别的事件处理
		packageList.setOnGroupClickListener(new PackageGroupClickListener(this));
	}

	/**
	 * Lets the click listeners ask whether the group at a position is expanded.
	 */
	boolean isGroupExpandedAt(int position) {
		return packageList.isGroupExpanded(position);
	}

	/** 标题文本显示 */
	private void showTitle() {
		titleText.setText("赠送详情");
		backLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both the back layout and its button close the screen.
		if (v.getId() == R.id.view_title_back_lyt || v.getId() == R.id.view_title_back) {
			finish();
		}
	}
}

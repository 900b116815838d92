/*
 * Shows the recharge menu, where each payment option (card types, alipay, purchase, more) is a
 * touchable row, plus a discount marquee and a WebView of charge news. onCreate binds views and
 * one shared touch listener. onResume reloads the news source through loadSecret and refreshes the
 * discount bar. Every payment entry point checks the same things in order: if the user is not
 * logged in, it starts login; if the stored user has no phone, it shows the bind-phone dialog;
 * otherwise it opens the target. dispatchTouchEvent cancels vertical drift on near-horizontal
 * swipes so the ScrollView does not scroll during them.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import static net.ot24.et.App.DatabaseDao;
import net.ot24.et.App.DialogHelper;
import net.ot24.et.crypto.DataEncryptor;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.alipay.MobileSecurePayHelper;
import net.ot24.et.sqtlib.ui.ExitHintActivity;
import net.ot24.et.sqtlib.ui.recharge.purchase.PurchaseActivity;
import net.ot24.et.sqtlib.ui.util.AlwaysMarqueeTextView;
import net.ot24.et.sqtlib.ui.util.TitleBarHelper;
import net.ot24.et.sqtlib.ui.view.MyProgress;
import net.ot24.et.ui.debug.DebugTracker;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.BrowserUtils;
import net.ot24.et.utils.ByteEncoder;
import net.ot24.et.utils.RawTextReader;
import net.ot24.et.utils.StringUtils;
import net.ot24.et.utils.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeActivity extends ExitHintActivity {
	private LinearLayout mobileLayout;
	private ImageView mobileImage;
	private TextView mobileItem;
	private LinearLayout unionLayout;
	private ImageView unionImage;
	private TextView unionItem;
	private LinearLayout telecomLayout;
	private ImageView telecomImage;
	private TextView telecomItem;
	private LinearLayout sqtLayout;
	private ImageView sqtImage;
	private TextView sqtItem;
	private LinearLayout alipayLayout;
	private ImageView alipayImage;
	private TextView alipayItem;
	private LinearLayout purchaseLayout;
	private ImageView purchaseImage;
	private TextView purchaseItem;
	private LinearLayout moreLayout;
	private ImageView moreImage;
	private TextView moreItem;

	private TextView newPrivilege;
	private MyProgress progressBar;
	private WebView newInfo;
	private View horizontalLine;
	private LinearLayout autoTitleLayout;
	private LinearLayout chargeLayout;
	AlwaysMarqueeTextView autoInfo;
	/**
	 * Filled by showBindPhoneDialog just before its dialog is shown.
	 */
	String savedUid = "";
	String savedPwd = "";
	ScrollView scrollView;

	String extraText = "";
	String uid = "";
	/**
	 * Position of the last ACTION_DOWN, used by dispatchTouchEvent to measure the swipe angle.
	 */
	float touchDownX;
	float touchDownY;
	/**
	 * Reset to 0 by loadWebContent whenever the charge info is marked as changed.
	 */
	int webCacheFlag = 0;
	/**
	 * Angle in radians compared with atan(|dy/dx|), about 34 degrees.
	 */
	final float maxSlopeAngle = 0.6f;

	/**
	 * Shared by loadSecret (news content or its URL) and openWapCharge (browser URL), so each
	 * overwrites the other's value.
	 */
	String chargeUrl = "";

	/**
	 * Must run after setContentView, since every lookup here reads the inflated activity_charge
	 * layout.
	 */
	public void initViews() {
		scrollView = (ScrollView) findViewById(R.id.charge_scroll);
		chargeLayout = (LinearLayout) findViewById(R.id.charge_layout);
		// 充值卡相关初始化
		mobileLayout = (LinearLayout) findViewById(R.id.charge_mobile_layout);
		mobileImage = (ImageView) findViewById(R.id.charge_mobile_image);
		mobileItem = (TextView) findViewById(R.id.charge_mobile_item);
		unionLayout = (LinearLayout) findViewById(R.id.charge_union_layout);
		unionImage = (ImageView) findViewById(R.id.charge_union_image);
		unionItem = (TextView) findViewById(R.id.charge_union_item);
		telecomLayout = (LinearLayout) findViewById(R.id.charge_telecom_layout);
		telecomImage = (ImageView) findViewById(R.id.charge_telecom_image);
		telecomItem = (TextView) findViewById(R.id.charge_telecom_item);
		sqtLayout = (LinearLayout) findViewById(R.id.charge_sqt_layout);
		sqtImage = (ImageView) findViewById(R.id.charge_sqt_image);
		sqtItem = (TextView) findViewById(R.id.charge_sqt_item);
		alipayLayout = (LinearLayout) findViewById(R.id.charge_alipay_layout);
		alipayImage = (ImageView) findViewById(R.id.charge_alipay_image);
		alipayItem = (TextView) findViewById(R.id.charge_alipay_item);
		purchaseLayout = (LinearLayout) findViewById(R.id.charge_purchase_layout);
		purchaseImage = (ImageView) findViewById(R.id.charge_purchase_image);
		purchaseItem = (TextView) findViewById(R.id.charge_purchase_item);
		moreLayout = (LinearLayout) findViewById(R.id.charge_more_layout);
		moreImage = (ImageView) findViewById(R.id.charge_more_image);
		moreItem = (TextView) findViewById(R.id.charge_more_item);
		newPrivilege = (TextView) findViewById(R.id.charge_new_privilege);
		progressBar = (MyProgress) findViewById(R.id.progressBar_charge);
		newInfo = (WebView) findViewById(R.id.charge_new_info);
		horizontalLine = findViewById(R.id.common_horizontal_line_6);
		autoTitleLayout = (LinearLayout) findViewById(R.id.charge_auto_title_ly);
		autoInfo = (AlwaysMarqueeTextView) findViewById(R.id.charge_auto_info);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_charge);

		initViews();

		// Runs after initViews and setContentView, because it calls setOnTouchListener on
		// findViewById results that would be null before the layout is set.
		initTouchListeners();

		String purchaseEnter = context.getString(R.string.config_purchaseEnter);
		// Only the exact string "true" keeps the purchase row, and the separator line is hidden
		// along with it.
		if (!"true".equals(purchaseEnter)) {
			purchaseLayout.setVisibility(View.GONE);
			horizontalLine.setVisibility(View.GONE);
		}

		// titlebar的操作
		if (getIntent() != null && "true".equals(getIntent().getStringExtra("hasback"))) {// 若是有返回键
			setExitEnabled(false);
			TitleBarHelper.setupTitleBar(context, "充值", "返回", null, null);
		} else {
			TitleBarHelper.setupTitleBar(context, "充值", null, null, null);
		}
	}

	// 优惠信息栏
	private void refreshPrivilege() {

		String discountInfo = AppConfig.getDiscountInfo();
		Log.i("see","优惠内容是"+discountInfo);
		// The text is set even when empty, and the whole title row is then hidden, so an empty
		// discount leaves no blank bar.
		this.autoInfo.setText(discountInfo);

		// 若为空则隐藏起来
		if (StringUtils.isNotEmpty(discountInfo)) {
			autoTitleLayout.setVisibility(View.VISIBLE);
		} else {
			autoTitleLayout.setVisibility(View.GONE);
		}
	}

	void initTouchListeners() {
		// A single listener instance serves all seven rows and tells them apart by the touched
		// view.
		View.OnTouchListener onTouchListener = new ChargeOptionTouchListener(this);

		int[] ids = new int[] { R.id.charge_mobile_layout, R.id.charge_union_layout, R.id.charge_telecom_layout,
				R.id.charge_sqt_layout, R.id.charge_alipay_layout, R.id.charge_purchase_layout,
				R.id.charge_more_layout };

		// 遍历id数组然后调用其findViewById(id).setOnTouchListener()方法
		for (int i : ids) {
			findViewById(i).setOnTouchListener(onTouchListener);
		}
	}

	/**
	 * Swaps the row's icon and text colour between pressed (white text) and normal (black text)
	 * states. The views are looked up again by id instead of read from the fields. An id that
	 * matches no branch, such as charge_purchase_layout, changes nothing.
	 */
	public void setPaymentItemSelected(View view, boolean selected) {

		// 由于是图片本身的变换。故只能算把整张图替换掉

		if (view.getId() == R.id.charge_mobile_layout) {
			ImageView imageview = (ImageView) findViewById(R.id.charge_mobile_image);
			TextView textview = (TextView) findViewById(R.id.charge_mobile_item);
			if (selected) {
				imageview.setBackgroundResource(R.drawable.charge_yidong_click);
				textview.setTextColor(getResources().getColor(R.color.white));
			} else {
				imageview.setBackgroundResource(R.drawable.charge_yidong);
				textview.setTextColor(getResources().getColor(R.color.black));
			}

		} else if (view.getId() == R.id.charge_union_layout) {
			ImageView imageview = (ImageView) findViewById(R.id.charge_union_image);
			TextView textview = (TextView) findViewById(R.id.charge_union_item);
			if (selected) {
				imageview.setBackgroundResource(R.drawable.charge_liantong_click);
				textview.setTextColor(getResources().getColor(R.color.white));
			} else {
				imageview.setBackgroundResource(R.drawable.charge_liantong);
				textview.setTextColor(getResources().getColor(R.color.black));
			}
		} else if (view.getId() == R.id.charge_telecom_layout) {
			ImageView imageview = (ImageView) findViewById(R.id.charge_telecom_image);
			TextView textview = (TextView) findViewById(R.id.charge_telecom_item);
			if (selected) {
				imageview.setBackgroundResource(R.drawable.charge_dianxin_click);
				textview.setTextColor(getResources().getColor(R.color.white));
			} else {
				imageview.setBackgroundResource(R.drawable.charge_dianxin);
				textview.setTextColor(getResources().getColor(R.color.black));
			}
		} else if (view.getId() == R.id.charge_sqt_layout) {
			ImageView imageview = (ImageView) findViewById(R.id.charge_sqt_image);
			TextView textview = (TextView) findViewById(R.id.charge_sqt_item);
			if (selected) {
				imageview.setBackgroundResource(R.drawable.charge_sqt_card_click);
				textview.setTextColor(getResources().getColor(R.color.white));
			} else {
				imageview.setBackgroundResource(R.drawable.charge_sqt_card);
				textview.setTextColor(getResources().getColor(R.color.black));
			}
		} else if (view.getId() == R.id.charge_alipay_layout) {
			ImageView imageview = (ImageView) findViewById(R.id.charge_alipay_image);
			TextView textview = (TextView) findViewById(R.id.charge_alipay_item);
			if (selected) {
				imageview.setBackgroundResource(R.drawable.charge_alipy);
				textview.setTextColor(getResources().getColor(R.color.white));
			} else {
				imageview.setBackgroundResource(R.drawable.charge_alipy);
				textview.setTextColor(getResources().getColor(R.color.black));
			}
		} else if (view.getId() == R.id.charge_more_layout) {
			ImageView imageview = (ImageView) findViewById(R.id.charge_more_image);
			TextView textview = (TextView) findViewById(R.id.charge_more_item);
			if (selected) {
				imageview.setBackgroundResource(R.drawable.charge_more_click);
				textview.setTextColor(getResources().getColor(R.color.white));
			} else {
				imageview.setBackgroundResource(R.drawable.charge_more);
				textview.setTextColor(getResources().getColor(R.color.black));
			}
		}
	}

	public void openPurchase() {
		// Login comes before the phone check because User.getFromDB is only read once the user is
		// logged in.
		if (User.isNoLogin(this)) {
			User.login(this);
		} else {
			User u = User.getFromDB();
			if (StringUtils.isEmpty(u.getPhone())) {
				showBindPhoneDialog();
			} else {
				startActivity(new Intent(this, PurchaseActivity.class));
			}
		}
	}

	void openAlipay() {
		if (User.isNoLogin(this)) {
			User.login(this);
		} else {
			User u = User.getFromDB();
			if (StringUtils.isEmpty(u.getPhone())) {
				showBindPhoneDialog();
			} else {
				// When detectMobile_sp returns false, nothing more happens here, and AlipyActivity
				// is not started.
				MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(this);
				boolean isMobile_spExist = mspHelper.detectMobile_sp();
				if (isMobile_spExist) {
					startActivity(new Intent(this, AlipyActivity.class));
				}
			}
		}
	}

	/**
	 * Checks login again because it is also called on its own, not only after the callers' own
	 * checks. The current uid and pwd are copied into savedUid and savedPwd before the dialog is
	 * built.
	 */
	void showBindPhoneDialog() {
		if (User.isNoLogin(this)) {
			User.login(this);
		} else {
			savedUid = AppConfig.getUid();
			savedPwd = AppConfig.getPwd();

			DialogHelper.show(0,
					new AlertDialogBuilder(context).setTitle(R.string.resphandler_errors).setMessage("为了保护您的账户与财产安全，请绑定您的专属手机号码")
							.setListener(new ChargeBindNumListener(this)));
		}
	}

	void openWapCharge() {

		if (User.isNoLogin(this)) {
			User.login(this);
		} else {
			User u = User.getFromDB();
			if (StringUtils.isEmpty(u.getPhone())) {
				showBindPhoneDialog();
			} else {
				// 切换成wap充值
				try {
					// The token JSON holds uid, pwd when a User row exists for that uid (otherwise
					// pwd is left out), and t set to "1". It is then encoded and appended to
					// config_chargeWapUrl.
					JSONObject j = new JSONObject();
					uid = AppConfig.getUid();

					j.put("uid", uid);

					User user = DatabaseDao.findById(AppConfig.getUid(), User.class);
					if (user != null) {
						j.put("pwd", user.getPwd());
					}

					j.put("t", "1");

					String str = encodeToken(j.toString());
					chargeUrl = context.getString(R.string.config_chargeWapUrl) + str;

				} catch (JSONException e) {
					// A JSONException here is rethrown unchecked, so it is not caught within this
					// activity.
					throw new RuntimeException("协议错误", e);
				}

				// 用浏览器打开
				BrowserUtils.openUrl(this, chargeUrl);

			}
		}
	}

	/**
	 * A null token becomes an empty string. The text is turned into bytes with the platform
	 * default charset, encrypted by DataEncryptor, and passed through ByteEncoder, and the result
	 * is turned back into a String with the default charset.
	 */
	public static String encodeToken(String token) {
		if (token == null) {
			token = "";
		}
		byte[] encrypted = DataEncryptor.encrypt(token.getBytes());
		String result = new String(ByteEncoder.encode(encrypted));
		return result;
	}

	/**
	 * type, titleId and infoId go into the extras charge_type, charge_title and charge_infor.
	 * ChargeEntryActivity.applyChargeInfo reads the last two under those exact keys.
	 */
	void startChargeEntry(int type, int titleId, int infoId) {
		if (User.isNoLogin(this)) {
			User.login(this);
		} else {
			User u = User.getFromDB();
			if (StringUtils.isEmpty(u.getPhone())) {
				showBindPhoneDialog();
			} else {
				Intent mIntent = new Intent(this, ChargeEntryActivity.class);
				mIntent.putExtra("charge_type", type);
				mIntent.putExtra("charge_title", getString(titleId));
				mIntent.putExtra("charge_infor", getString(infoId));
				startActivity(mIntent);

			}
		}
	}

	void loadSecret() {
		// Stored charge info is decoded with TextDecoder. When there is none, the bundled raw
		// resource secret_txt is used as is, without decoding.
		chargeUrl = AppConfig.getChargeInfo();

		if (StringUtils.isEmpty(chargeUrl)) {
			RawTextReader r = new RawTextReader(this);
			chargeUrl = r.readRaw(R.raw.secret_txt);
		} else {
			chargeUrl = TextDecoder.decode(chargeUrl);
		}

		// The refresh runnable is posted 20 ms later instead of running inline, so it runs after
		// onResume returns.
		uiHandler.postDelayed(new ChargeRefreshRunnable(this), 20);
	}

	@SuppressLint("SetJavaScriptEnabled")
	void loadWebContent(String content, boolean fromCache) {
		WebView newsInfo = (WebView) findViewById(R.id.charge_new_info);
		newsInfo.getSettings().setJavaScriptEnabled(true);

		newsInfo.setWebViewClient(new ChargeWebViewClient(this));

		// Boolean.valueOf is true only for "true" in any case. Null or any other value picks the
		// cache-first mode. A changed flag forces a network load with network images blocked.
		if (!Boolean.valueOf(AppConfig.getChargeInfoChanged())) {
			// 缓存
			newsInfo.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			newsInfo.getSettings().setBlockNetworkImage(false);
		} else {
			webCacheFlag = 0;
			newsInfo.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			newsInfo.getSettings().setBlockNetworkImage(true);
		}

		// 去掉<p></p>
		String tempStr = content.trim();
		boolean startsWithP = tempStr.startsWith("<p>");
		boolean endsWithP = tempStr.endsWith("</p>");
		// Counts "<p>" occurrences by how much shorter the string gets when they are removed,
		// divided by 3. Only exactly one opening tag passes. For "<p>hi</p>": 9 chars minus 6 is
		// 3, and 3/3 == 1, so content becomes "hi". For "<p>a</p><p>b</p>": 6/3 is 2, so the text
		// is kept whole.
		boolean remainingPairs = (tempStr.length() - tempStr.replace("<p>", "").length()) / 3 == 1;

		if (startsWithP && endsWithP && remainingPairs) {
			// Newlines, tabs and carriage returns are removed only when the single outer paragraph
			// is unwrapped.
			content = tempStr.replace("\n", "").replace("\t", "").replace("\r", "");
			content = content.substring(content.indexOf("<p>") + 3, content.indexOf("</p>"));
		}

		if (content.startsWith("http://")) {
			newsInfo.loadUrl(content);
			newsInfo.removeCallbacks(null);
		} else {
			newsInfo.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
			newsInfo.removeCallbacks(null);
		}
		newsInfo.setFocusable(false);
		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar_charge);
		progressBar.setMax(100);

		newsInfo.clearFocus();
		// The chrome client is set after loading starts and gets fromCache, so it can handle
		// progress for cached and fresh loads differently.
		newsInfo.setWebChromeClient(new ChargeWebChromeClient(ChargeActivity.this, fromCache));
	}

	/**
	 * viewFlag is a View visibility constant such as View.VISIBLE or View.GONE. setWebVisible
	 * below takes the same kind of value.
	 */
	void setProgressVisible(int viewFlag) {
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar_charge);
		progressBar.setVisibility(viewFlag);
	}

	void setWebVisible(int viewFlag) {
		WebView newsInfo = (WebView) findViewById(R.id.charge_new_info);
		newsInfo.setVisibility(viewFlag);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, so news content and the discount bar reflect config changes made
		// while the screen was hidden.
		loadSecret();
		DebugTracker vt = DebugTracker.getInstance();
		vt.trackPage(getString(R.string.main_tab_item_charge));

		refreshPrivilege();

	}

	public void scrollToTop() {
		// Posting to the ScrollView defers the scroll until the view's queued layout work has run.
		scrollView.post(new ChargeScrollRunnable(this));
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	/**
	 * 接近水平的滑动时，抵消纵向位移
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			this.touchDownY = ev.getY();
			this.touchDownX = ev.getX();
		}

		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Angle of the drag from the down point. For dx=100, dy=30, atan(0.3) is about 0.29,
			// which is under 0.6, so the event is shifted by -30 back to the down Y and the
			// ScrollView sees no vertical movement. When dx is 0 the float division gives
			// infinity, so atan gives about 1.57 and nothing is shifted. When dx and dy are both 0
			// the result is NaN, the comparison is false, and nothing is shifted either.
			double slopeAngle = Math.abs(Math.atan((ev.getY() - touchDownY) / (ev.getX() - touchDownX)));
			if (slopeAngle - maxSlopeAngle < 0) {
				float offset = touchDownY - ev.getY();
				ev.offsetLocation(0, offset);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

}

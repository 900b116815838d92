/*
 * Shows the screen for recharging to extend a package's validity and starts the chosen payment
 * route. onCreate builds the views and wires them up. It then reads the package id, name and
 * maximum extension months from the launching intent and loads the explanatory HTML.
 * PackageSelectListener stores the chosen amount as an Integer tag on priceText, and
 * requestPayment reads it back to request an Alipay order. PayCallback then calls startAlipay, and
 * PayResultHandler receives the payer's result. The card route runs through ChargeEntryActivity,
 * and the wap route opens an encrypted URL in a browser. Both the card route and a successful
 * Alipay payment set RESULT_OK on this activity.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.packageCharge;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import net.ot24.et.App;
import net.ot24.et.crypto.DataEncryptor;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.request.AlipayRequest;
import net.ot24.et.logic.request.UserInfoTask;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.alipay.MobileSecurePayHelper;
import net.ot24.et.sqtlib.alipay.MobileSecurePayer;
import net.ot24.et.sqtlib.ui.recharge.ChargeEntryActivity;
import net.ot24.et.sqtlib.ui.util.TitleBarHelper;
import net.ot24.et.sqtlib.ui.view.MyProgress;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.debug.DebugTracker;
import net.ot24.et.utils.BrowserUtils;
import net.ot24.et.utils.ByteEncoder;
import net.ot24.et.utils.ErrorLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  包月套餐：充值界面
 */
public class PackageInChargeActivity extends BaseActivity {
	private ScrollView chargeScroll;
	private LinearLayout chargeLayout;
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
	private TextView newPrivilegeText;
	private MyProgress progressBar;
	private TextView declareText;
	
	/**
	 * These are package-private so PackageSelectListener can read them and update their selection
	 * state, text and tag.
	 */
	TextView priceText;
	TextView packageInfoText;
	ImageView selButtonImage1,selButtonImage2,selButtonImage3,selButtonImage4;
	TextView selButtonText1,selButtonText2,selButtonText3,selButtonText4;
	WebView downInfoWeb;
	
	public static String serverUrl = "http://v3.example";
	
	/**
	 * This one listener instance handles all eight option views, and initViews also calls it
	 * directly to make the default selection.
	 */
	View.OnClickListener selectListener = new PackageSelectListener(this);
	
	UserInfoTask userInfoTask = null;
	/**
	 * Stays 12 when the "extend" extra is missing or not an integer. PackageSelectListener checks
	 * it against 1, 2, 6 and 12 months before it allows the 50, 100, 300 and 600 options.
	 */
	int maxExtendMonths = 12;
	AlipayRequest payRequest = null;
	String packageId;
	String extendValue;
	/**
	 * Filled from priceText's tag just before each payment request.
	 */
	String priceString = "";
	/**
	 * Written by PackageSelectListener before each option check and used as the message of the
	 * warning dialog.
	 */
	String exceedTip;
	/**
	 * Passed to MobileSecurePayer.pay, so payment results reach PayResultHandler.
	 */
	Handler payHandler = new PayResultHandler(this);
	
	String lastValue = "";
	/**
	 * Set only by openWapCharge.
	 */
	String uid = "";                         //暂存uid
	int index = 0;
	/**
	 * Rebuilt on every openWapCharge call as the configured prefix followed by the encrypted
	 * query.
	 */
	String chargeWapUrl = "";                  //wap充值链接
	/**
	 * Touch position saved at ACTION_DOWN, used to find the angle of each later move.
	 */
	float downX, downY;
	/**
	 * Threshold in radians. Moves flatter than this angle from the horizontal get their vertical
	 * motion removed.
	 */
	final float maxSwipeAngle = 0.6f;
	
	public void initViews() {
		chargeScroll = (ScrollView) findViewById(R.id.charge_scroll);
		chargeLayout = (LinearLayout) findViewById(R.id.charge_layout);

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
		newPrivilegeText = (TextView) findViewById(R.id.charge_new_privilege);
		progressBar = (MyProgress) findViewById(R.id.progressBar_charge);
		declareText = (TextView) findViewById(R.id.setting_declare);
		
		priceText = (TextView) findViewById(R.id.packagein_price);
		packageInfoText = (TextView) findViewById(R.id.packagein_packageinfo);
		
		selButtonImage1 = (ImageView) findViewById(R.id.packagein_selbut_img1);
		selButtonImage2 = (ImageView) findViewById(R.id.packagein_selbut_img2);
		selButtonImage3 = (ImageView) findViewById(R.id.packagein_selbut_img3);
		selButtonImage4 = (ImageView) findViewById(R.id.packagein_selbut_img4);
		
		selButtonText1 = (TextView) findViewById(R.id.packagein_selbut_text1);
		selButtonText2 = (TextView) findViewById(R.id.packagein_selbut_text2);
		selButtonText3 = (TextView) findViewById(R.id.packagein_selbut_text3);
		selButtonText4 = (TextView) findViewById(R.id.packagein_selbut_text4);
		
		selButtonImage1.setOnClickListener(selectListener);
		selButtonImage2.setOnClickListener(selectListener);
		selButtonImage3.setOnClickListener(selectListener);
		selButtonImage4.setOnClickListener(selectListener);
		
		selButtonText1.setOnClickListener(selectListener);
		selButtonText2.setOnClickListener(selectListener);
		selButtonText3.setOnClickListener(selectListener);
		selButtonText4.setOnClickListener(selectListener);
		
		// This runs before onCreate parses "extend", so maxExtendMonths is still 12 and the first
		// option is always selected. That sets priceText to ¥50 and its tag to 50, so
		// requestPayment always finds a tag.
		selectListener.onClick(selButtonImage1);                //默认选中
		
		downInfoWeb =  (WebView) findViewById(R.id.packagein_down_infoweb);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_packagein);
		initViews();
		
		// Must come after initViews so that purchaseLayout exists before the visibility check
		// below uses it.
		bindChargeItemClicks();
		
		// 如果没有开启购买渠道，就隐藏
		if (!getString(R.string.config_purchaseCharge).equals("true")) {
			purchaseLayout.setVisibility(View.GONE);
		}
		// 初始化标题栏
		String title = "充值延有效期";
		TitleBarHelper.setupTitleBar(context, title, "返回", null, null);
		
		Intent intent = getIntent();
		//获取套餐信息
		this.packageId = intent.getStringExtra("pid");
		// A missing "pname" extra is joined in as the text "null".
		String packageName = intent.getStringExtra("pname");
		packageInfoText.setText("充值免费延长" + packageName + "有效期");
		
		this.extendValue = intent.getStringExtra("extend");
		// A missing "extend" extra makes parseInt(null) throw NumberFormatException. The error is
		// logged and the default of 12 is kept.
		try {
			this.maxExtendMonths = Integer.parseInt(extendValue);
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		
		// Wraps the charge_delay_info string and the fixed rate line in a paragraph with inline
		// CSS. The rate line says 50 extends one month and 100 extends two.
		String htmlString = "  <style type=\"text/css\">p{ padding:0; margin:0; font-size:16px; line-height:30px; color:#111; border-left:0px solid #9FC;} \t</style><p>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; " + context.getString(R.string.charge_delay_info) + "<br/>" +"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;充值50可延一个月，依此类推，充100可延两个月。</p>";
		// Setting the colour to 0 and the drawable alpha to 0 makes the WebView transparent, so
		// the page background shows through.
		downInfoWeb.setBackgroundColor(0);
		downInfoWeb.getBackground().setAlpha(0);
		downInfoWeb.getSettings().setDefaultTextEncodingName("UTF-8");
		// Loaded as written: the "#" of the colour stays text, not a URL part.
		downInfoWeb.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);
	}

	/**
	 * One shared ChargeLayoutClickListener serves all seven rows and tells them apart by view id.
	 */
	void bindChargeItemClicks() {
		View.OnClickListener clickListener = new ChargeLayoutClickListener(this);
		int[] lids = { R.id.charge_mobile_layout, R.id.charge_union_layout,
				R.id.charge_telecom_layout, R.id.charge_sqt_layout,
				R.id.charge_alipay_layout, R.id.charge_purchase_layout,
				R.id.charge_more_layout };
		for(int lid : lids) {
			findViewById(lid).setOnClickListener(clickListener);
		}
	}
	
	public void ensureLogin() {
		if (User.isNoLogin(this)) {
			User.login(this);
		}
	}

	/**
	 * A logged-out user is only sent to login. requestPayment runs only when detectMobile_sp
	 * returns true.
	 */
	void onAlipayClick() {
		if (User.isNoLogin(this)) {
			User.login(this);
		} else {
			MobileSecurePayHelper helper = new MobileSecurePayHelper(this);
			// 检测安全支付服务及安全支付控件是否安装
			if (helper.detectMobile_sp()) {
				requestPayment();
			}
		}
	}
	
	private void requestPayment(){
		// The tag is the Integer last stored by PackageSelectListener, for example 300 becomes
		// "300".
		priceString = ""+ (Integer)priceText.getTag();
		// The request is sent with the package id, and its outcome comes back through
		// PayCallback.onPayInfo or onError.
		payRequest = (AlipayRequest) new AlipayRequest(context, priceString, null, this.packageId).execute(new PayCallback(this));
	}

	/** 启动支付宝充值 */
	@TargetApi(Build.VERSION_CODES.FROYO)
	void startAlipay(String orderPayload) {
		// The payload arrives Base64-encoded and is decoded to bytes. Those bytes become a String
		// in the platform default charset.
		byte[] buf = Base64.decode(orderPayload, Base64.DEFAULT);
		String orderInfo = new String(buf.clone());
		try {
			MobileSecurePayer msp = new MobileSecurePayer();
			msp.pay(orderInfo, payHandler, 1, this);
		} catch (Exception ex) {
			// Any exception from building or calling the payer ends in a short toast instead of a
			// crash.
			Toast.makeText(this, R.string.alipay_remote_call_failed, Toast.LENGTH_SHORT).show();
		}
	}

	void openWapCharge() {
		if (User.isNoLogin(this)) {
			User.login(this);
		} else {
			try {
				JSONObject jo = new JSONObject();
				uid = AppConfig.getUid();
				jo.put("uid", uid);
				// The user record is looked up by the stored uid. When it is absent, "pwd" is left
				// out of the JSON.
				User user = App.DatabaseDao.findById(AppConfig.getUid(), User.class); 
				if(user != null) {
					jo.put("pwd", user.getPwd());
				}
				// The "t" field is always sent as the string "1".
				int from = 1;
				jo.put("t", "" + from);
				String json = jo.toString();
				String query = encodeParams(json);
				chargeWapUrl = getString(R.string.config_chargeWapUrl)+query;
			} catch (JSONException e) {
				// A JSONException is rethrown unchecked, so the browser is not opened.
				throw new RuntimeException("协议错误", e);
			}
			BrowserUtils.openUrl(this, chargeWapUrl);
		}
	}

	/**
	 * Null is treated as the empty string. The text goes to bytes in the platform default charset,
	 * then through DataEncryptor.encrypt, and the encrypted bytes are turned back into text by
	 * ByteEncoder.encode.
	 */
	public static String encodeParams(String source) {
		if (source == null)
			source = "";
		byte[] encrypted = DataEncryptor.encrypt(source.getBytes());
		return new String(ByteEncoder.encode(encrypted));
	}

	/**
	 * The index (0 to 3) and the two string resources come from ChargeLayoutClickListener. The
	 * resources are resolved to text here before they go into the intent.
	 */
	void openChargeEntry(int index, int cardTitle, int cardInfo) {
		if (User.isNoLogin(this)) {
			User.login(this);
		} else {
			Intent intent = new Intent(this, ChargeEntryActivity.class);
			intent.putExtra("charge_type", index);
			intent.putExtra("charge_title", getString(cardTitle));
			intent.putExtra("charge_infor", getString(cardInfo));
			intent.putExtra("pid", packageId);
			// Request code 333 pairs with the check in onActivityResult.
			startActivityForResult(intent, 333);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result from the card entry screen is passed up as this activity's
		// result. Other codes leave the result unchanged.
		if (requestCode == 333 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		DebugTracker.getInstance().trackPage("充值");
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
		// Each gesture gets a fresh origin at ACTION_DOWN. Later moves are measured against that
		// origin.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			downX = event.getX();
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float offsetY =event.getY();
			// Example: a down at (100,100) and a move to (200,130) give atan(0.3)≈0.29, which is
			// below 0.6, so Y is reset to 100. A move to (110,200) gives atan(10)≈1.47 and keeps
			// its Y. With no X change, the division gives an infinite slope (about 1.57) or NaN,
			// and neither passes the check.
			double angle = Math.atan((offsetY - downY)/(event.getX() - downX));
			 if(Math.abs(angle) - maxSwipeAngle < 0){
			 	 // Shifts the event back to the original Y, so children such as the ScrollView see
			 	 // a purely horizontal move.
			 	 event.offsetLocation(0, downY - event.getY());
			}
		}
	  return super.dispatchTouchEvent(event);
    }
}

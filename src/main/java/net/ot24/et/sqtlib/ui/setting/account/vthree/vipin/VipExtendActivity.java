/*
 * Screen where a logged-in user pays to extend VIP validity. One of four price packages is chosen
 * through PackageSelectListener, which stores the price as a Double tag on priceText; seven charge
 * rows share one ExtendChargeClickListener. startCharge, onMobilePay and openWapCharge start the
 * three payment routes. The Alipay route runs createOrder, AlipayRequest with PayCallback,
 * startAlipay and PayResultHandler, while ChargeEntryActivity returns through onActivityResult
 * with request code 333; either success sets RESULT_OK and finishes.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.vipin;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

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

import org.json.JSONException;
import org.json.JSONObject;

public class VipExtendActivity extends BaseActivity {

    private TextView newPrivilegeText;
    /**
     * Displays the chosen price; its tag holds the same price as a Double, which createOrder turns
     * into the order amount.
     */
    TextView priceText;
    private MyProgress progressBar;
    private TextView declareText;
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
    private LinearLayout purchaseLayout, moreLayout;
    private ImageView purchaseImage, moreImage;
    private TextView purchaseItem, moreItem;
    TextView packageInfoText;
    /**
     * Package-private so PackageSelectListener can compare clicked views against these four
     * image/text pairs and set their selected state.
     */
    ImageView selbutImg1;
    TextView selbutText1;
    ImageView selbutImg2;
    TextView selbutText2;
    ImageView selbutImg3;
    TextView selbutText3;
    ImageView selbutImg4;
    TextView selbutText4;
    WebView infoWeb;
    /**
     * Taken from the intent's "pid" extra; it is null if the extra is absent and is passed on
     * unchanged to orders and ChargeEntryActivity.
     */
    String productId;

    /**
     * In radians, about 34 degrees: moves flatter than this from the touch-down point lose their
     * vertical component in dispatchTouchEvent.
     */
    final float swipeAngleLimit = 0.6f;
    float touchStartY;
    float touchStartX;

    public static String serverUrl = "http://v3.app.example";

    /**
     * Must run after setContentView, since every findViewById here resolves against that layout;
     * it also sets the initial price.
     */
    public void initViews() {
        chargeScroll = ((ScrollView) findViewById(R.id.charge_scroll));
        chargeLayout = ((LinearLayout) findViewById(R.id.charge_layout));

        mobileLayout = ((LinearLayout) findViewById(R.id.charge_mobile_layout));
        mobileImage = ((ImageView) findViewById(R.id.charge_mobile_image));
        mobileItem = ((TextView) findViewById(R.id.charge_mobile_item));

        unionLayout = ((LinearLayout) findViewById(R.id.charge_union_layout));
        unionImage = ((ImageView) findViewById(R.id.charge_union_image));
        unionItem = ((TextView) findViewById(R.id.charge_union_item));

        telecomLayout = ((LinearLayout) findViewById(R.id.charge_telecom_layout));
        telecomImage = ((ImageView) findViewById(R.id.charge_telecom_image));
        telecomItem = ((TextView) findViewById(R.id.charge_telecom_item));

        sqtLayout = ((LinearLayout) findViewById(R.id.charge_sqt_layout));
        sqtImage = ((ImageView) findViewById(R.id.charge_sqt_image));
        sqtItem = ((TextView) findViewById(R.id.charge_sqt_item));

        alipayLayout = ((LinearLayout) findViewById(R.id.charge_alipay_layout));
        alipayImage = ((ImageView) findViewById(R.id.charge_alipay_image));
        alipayItem = ((TextView) findViewById(R.id.charge_alipay_item));

        purchaseLayout = ((LinearLayout) findViewById(R.id.charge_purchase_layout));
        purchaseImage = ((ImageView) findViewById(R.id.charge_purchase_image));
        purchaseItem = ((TextView) findViewById(R.id.charge_purchase_item));

        moreLayout = ((LinearLayout) findViewById(R.id.charge_more_layout));
        moreImage = ((ImageView) findViewById(R.id.charge_more_image));
        moreItem = ((TextView) findViewById(R.id.charge_more_item));
        newPrivilegeText = ((TextView) findViewById(R.id.charge_new_privilege));
        progressBar = ((MyProgress) findViewById(R.id.progressBar_charge));
        declareText = ((TextView) findViewById(R.id.setting_declare));

        priceText = ((TextView) findViewById(net.ot24.et.sqtlib.R.id.packagein_price));
        packageInfoText = ((TextView) findViewById(net.ot24.et.sqtlib.R.id.packagein_packageinfo));

        selbutImg1 = ((ImageView) findViewById(net.ot24.et.sqtlib.R.id.packagein_selbut_img1));
        selbutImg2 = ((ImageView) findViewById(net.ot24.et.sqtlib.R.id.packagein_selbut_img2));
        selbutImg3 = ((ImageView) findViewById(net.ot24.et.sqtlib.R.id.packagein_selbut_img3));
        selbutImg4 = ((ImageView) findViewById(net.ot24.et.sqtlib.R.id.packagein_selbut_img4));

        selbutText1 = (TextView) findViewById(net.ot24.et.sqtlib.R.id.packagein_selbut_text1);
        selbutText2 = (TextView) findViewById(net.ot24.et.sqtlib.R.id.packagein_selbut_text2);
        selbutText3 = (TextView) findViewById(net.ot24.et.sqtlib.R.id.packagein_selbut_text3);
        selbutText4 = (TextView) findViewById(net.ot24.et.sqtlib.R.id.packagein_selbut_text4);

        selbutImg1.setOnClickListener(packageClickListener);
        selbutImg2.setOnClickListener(packageClickListener);
        selbutImg3.setOnClickListener(packageClickListener);
        selbutImg4.setOnClickListener(packageClickListener);

        selbutText1.setOnClickListener(packageClickListener);
        selbutText2.setOnClickListener(packageClickListener);
        selbutText3.setOnClickListener(packageClickListener);
        selbutText4.setOnClickListener(packageClickListener);

        // Simulates a click on the second package so priceText shows a price and carries its tag
        // before any order; this needs "extendNeed" to be in App.RequestParams already.
        packageClickListener.onClick(selbutImg2);

        infoWeb = (WebView) findViewById(R.id.packagein_down_infoweb);

    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so this listener
     * exists by the time initViews attaches it.
     */
    View.OnClickListener packageClickListener = new PackageSelectListener(this);

    UserInfoTask userInfoTask = null;
    AlipayRequest orderRequest = null;
    String priceValue = "";
    /**
     * Created along with the activity on the main thread, so the no-argument Handler constructor
     * binds it to the main looper and pay results are handled there.
     */
    Handler payHandler = new PayResultHandler(this);

    String unusedText = "";
    String chargeUid = "";
    int unusedCount = 0;
    String wapUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews below looks up ids in this layout, so the layout has to be set first.
        setContentView(R.layout.activity_vip_extend);

        initViews();
        bindChargeClicks();

        // Only the exact string "true" keeps the purchase row; any other config value hides it.
        if (!getString(R.string.config_purchaseCharge).equals("true")) {
            purchaseLayout.setVisibility(View.GONE);
        }

        TitleBarHelper.setupTitleBar(this.context, "充值延有效期", "返回", null, null);

        Intent intent = getIntent();
        productId = intent.getStringExtra("pid");
        String productName = intent.getStringExtra("pname");
        packageInfoText.setText("充值免费延VIP有效期");
        // 描述信息
        String extendReadme = (String) App.RequestParams.get("extendReadme");
        infoWeb.setBackgroundColor(0); // 背景透明
        infoWeb.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        WebSettings webSettings = infoWeb.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Loaded as written: a "#" (a colour) or "%" in the HTML stays text, not a URL part.
        infoWeb.loadDataWithBaseURL(null, extendReadme, "text/html", "UTF-8", null);

    }

    void bindChargeClicks() {
        View.OnClickListener listener = new ExtendChargeClickListener(this);
        findViewById(R.id.charge_mobile_layout).setOnClickListener(listener);
        findViewById(R.id.charge_union_layout).setOnClickListener(listener);
        findViewById(R.id.charge_telecom_layout).setOnClickListener(listener);
        findViewById(R.id.charge_sqt_layout).setOnClickListener(listener);
        findViewById(R.id.charge_alipay_layout).setOnClickListener(listener);
        findViewById(R.id.charge_purchase_layout).setOnClickListener(listener);
        findViewById(R.id.charge_more_layout).setOnClickListener(listener);
    }

    /**
     * Ensure that a user is logged in before doing something
     */
    public void ensureLogin() {
        // Only opens the login flow and returns at once; callers get no signal of whether login
        // happened.
        if (User.isNoLogin(this)) {
            User.login(this);
        }
    }

    // 检测支付宝wap是否安装确认后再创建订单
    void onMobilePay() {

        // A logged-out user is sent to login and no order is made; when detectMobile_sp returns
        // false, nothing further happens here.
        if (User.isNoLogin(this)) {
            User.login(this);
        } else {
            MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(this);
            if (mspHelper.detectMobile_sp()) {
                createOrder();
            }
        }

    }

    // 获取支付宝订单信息
    private void createOrder() {

        // String concatenation uses Double.toString, so a package shown as "¥30" is sent as
        // "30.0". The tag must already be set, as initViews does.
        priceValue = "" + (Double) priceText.getTag();
        // The request reports back through PayCallback, whose onPayInfo calls startAlipay with the
        // order string.
        orderRequest = (AlipayRequest) new AlipayRequest(this.context, priceValue, null, productId)
                .execute(new PayCallback(this));

    }

    // 请求支付宝订单
    @TargetApi(Build.VERSION_CODES.FROYO)
    void startAlipay(String orderStr) {

        // Decoding runs before the try, so input that is not valid Base64 throws
        // IllegalArgumentException to the caller instead of showing the toast. The bytes become a
        // string in the platform default charset.
        String decodestr = new String(Base64.decode(orderStr, Base64.DEFAULT).clone());
        try {
            // start the pay.
            MobileSecurePayer msp = new MobileSecurePayer();
            // The 1 is the what value that PayResultHandler switches on; change both together.
            msp.pay(decodestr, payHandler, 1, this);

        } catch (Exception e) {
            // Any exception raised while starting the payment is reduced to this short toast.
            Toast.makeText(VipExtendActivity.this, R.string.alipay_remote_call_failed,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * to open a url for mobile recharge.
     */
    void openWapCharge() {

        // Builds a JSON object with uid, the stored password when a user record exists, and "t"
        // set to "1". It encrypts that object, appends it to the configured charge URL, and opens
        // the result in a browser.
        if (User.isNoLogin(this)) {
            User.login(this);
        } else {
            try {
                JSONObject authInfo = new JSONObject();
                chargeUid = AppConfig.getUid();
                authInfo.put("uid", chargeUid);

                // Without a local user record, the JSON carries only uid and t.
                User u = App.DatabaseDao.findById(AppConfig.getUid(), User.class);
                if (u != null) {
                    authInfo.put("pwd", u.getPwd());
                }

                authInfo.put("t", "1");
                String query = encrypt(authInfo.toString());
                wapUrl = getString(R.string.config_chargeWapUrl) + query;
            } catch (JSONException e) {
                // Both failures are rethrown unchecked, so the browser is never opened with a
                // partial URL.
                throw new RuntimeException("协议错误", e);
            } catch (IOException e) {
                throw new RuntimeException("加密错误", e);
            }

            BrowserUtils.openUrl(this, wapUrl);
        }

    }

    /**
     * Wap充值加密
     */
    public static String encrypt(String query) throws IOException {
        // A null query is encrypted as an empty string; getBytes uses the platform default
        // charset, so the bytes for non-ASCII text depend on the device.
        query = (null == query) ? "" : query;
        byte[] byteContent = query.getBytes();
        byte[] encrypted = DataEncryptor.encrypt(byteContent);
        return new String(ByteEncoder.encode(encrypted));

    }

    /**
     * title and infors are string resource ids, resolved to text here before being placed in the
     * intent.
     */
    void startCharge(int type, int title, int infors) {

        if (User.isNoLogin(this)) {
            User.login(this);
        } else {
            Intent intent = new Intent(this, ChargeEntryActivity.class);
            intent.putExtra("charge_type", type);
            intent.putExtra("charge_title", getString(title));
            intent.putExtra("charge_infor", getString(infors));
            intent.putExtra("pid", productId);
            // Request code 333 is the one onActivityResult checks when ChargeEntryActivity
            // returns.
            startActivityForResult(intent, 333);
        }

    }

    /**
     * do task after start another activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request 333 is passed on; cancellations and other request codes
        // leave this screen open.
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult", "requestCode=" + requestCode + "     resultCode="
                + resultCode);
        if (requestCode == 333 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            this.finish();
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

    // 拦截触摸事件展现水平界面
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = event.getY();
            touchStartX = event.getX();
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float deltY = event.getY() - touchStartY;
            float deltX = event.getX() - touchStartX;

            // Example: dx 100 and dy 30 give atan(0.3) ≈ 0.29, under the limit, so the event is
            // moved back to the start y and the scroll view sees no vertical motion. dx 0 gives
            // ±π/2 and a zero move gives NaN, and both skip the shift.
            double atan = Math.atan(deltY / deltX);
            if (Math.abs(atan) - swipeAngleLimit < 0) {
                // Only y is shifted; x is left as it is, so horizontal gestures still reach child
                // views.
                event.offsetLocation(0, touchStartY - event.getY());
            }
        }
        return super.dispatchTouchEvent(event);
    }

}

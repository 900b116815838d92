/*
 * Runs a recharge screen with two tap-to-open popups, one for the recharge style and one for the
 * amount, plus OK and back buttons. initSpinners binds each row to a SpinnerTouchListener with tag
 * 1 (style) or 2 (amount). The overridden createSpinnerPopup and bindSpinnerItems hooks route
 * those tags to showSpinnerPopup, which inflates popupView and builds popupWindow, and to
 * setupSpinnerItems, which attaches item listeners to views inside popupView. Choosing a style
 * other than this one starts another screen and finishes this one. startAlipayPayment decodes a
 * Base64 order and hands it to MobileSecurePayer, whose results go to paymentHandler.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import net.ot24.et.sqtlib.ChannelInfo;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.alipay.MobileSecurePayer;
import net.ot24.et.sqtlib.ui.recharge.purchase.PurchaseActivity;
import net.ot24.et.sqtlib.ui.recharge.purchase.SpinnerActivity;
import net.ot24.et.sqtlib.ui.recharge.purchase.SpinnerTouchListener;
import net.ot24.et.utils.ErrorLogger;

/**
 * Marks API level 8 for lint, which is the level android.util.Base64 used below requires.
 */
@TargetApi(8)
public class AlipyActivity extends SpinnerActivity {
    /**
     * Built with this activity so that payment results from the MobileSecurePayer.pay call in
     * startAlipayPayment come back to it.
     */
    Handler paymentHandler = new AlipyResultHandler(this);

    LinearLayout styleLayout;
    LinearLayout amountLayout;
    TextView styleText;
    ImageView styleImage;
    ImageView amountImage;

    View popupView;

    ProgressDialog progressDialog = null;
    String orderInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_charge);

        // These calls look up views in the layout set just above, so they must come after
        // setContentView.
        initSpinners();
        setupOkButton();
        setupBackButton();
    }

    private void setupBackButton() {
        Button backButton = (Button) findViewById(R.id.alipay_charge_back);
        backButton.setOnClickListener(new AlipyFinishListener(this));
    }

    void initSpinners() {
        //气泡
        styleLayout = (LinearLayout) findViewById(R.id.alipay_charge_spinner_style_layout);
        styleText = (TextView) findViewById(R.id.alipay_charge_spinner_style_text);
        styleImage = (ImageView) findViewById(R.id.alipay_charge_spinner_style_image);
        // Tag 1 marks the style row, and the same value selects the style branches in
        // showSpinnerPopup and setupSpinnerItems.
        bindSpinnerTouch(styleLayout, 1, styleImage, styleText);
        styleText.setText(getString(R.string.charge_alipay));

        //气泡
        amountLayout = (LinearLayout) findViewById(R.id.alipay_charge_spinner_amount_layout);
        amountText = (TextView) findViewById(R.id.alipay_charge_spinner_amount_text);
        amountImage = (ImageView) findViewById(R.id.alipay_charge_spinner_amount_image);
        // Tag 2 marks the amount row; any tag other than 1 takes the amount branches. The amount
        // shown starts at 50.
        bindSpinnerTouch(amountLayout, 2, amountImage, amountText);
        amountText.setText("50");
    }

    void bindSpinnerTouch(LinearLayout spinnerLayout,
                          int tag, ImageView image, TextView text) {
        spinnerLayout.setOnTouchListener(new SpinnerTouchListener(this, spinnerLayout, image, text, tag));
    }

    void resetSelection() {
    }

    @Override
    protected void createSpinnerPopup(int tag) {
        showSpinnerPopup(tag);
    }

    @Override
    protected void bindSpinnerItems(int tag) {
        setupSpinnerItems(tag);
    }

    @Override
    protected void onPopupClosed() {
        resetSelection();
    }

    //创建充值气泡
    void showSpinnerPopup(int tag) {
        // The popup takes 96% of the display width, truncated to int: a display 720 px wide gives
        // 691.2, so 691 px.
        int popwidth = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.96);

        if (tag == 1) {
            // Only the exact string "true" selects the layout with the extra purchase item; any
            // other value falls back to the plain list.
            if ("true".equals(G.getString(R.string.config_purchaseCharge))) {  //可采购sqt时
                popupView = getLayoutInflater().inflate(R.layout.view_spinner_charge_list_purchase, null, true);
            } else {
                popupView = getLayoutInflater().inflate(R.layout.view_spinner_charge_list, null, true);
            }
        } else {
            popupView = getLayoutInflater().inflate(R.layout.view_spinner_amount_list, null, true);
            // When ChannelInfo.channel equals "1000", the spinner_mobile entry of the amount list
            // is relabelled 0.01.
            if ("1000".equals(ChannelInfo.channel)) {
                //修改为0.01的值
                TextView amount = (TextView) popupView.findViewById(R.id.spinner_mobile);
                amount.setText("0.01");
            }
        }

        // Focusable is true, so the popup takes focus while shown. A new window is built on every
        // call and replaces popupWindow.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(popwidth);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setIgnoreCheekPress();
    }

    void setupSpinnerItems(int tag) {
        // Ids are looked up inside popupView, so this needs the view inflated by showSpinnerPopup
        // for the same tag and purchase setting. The purchase id is bound only when that setting
        // is "true", which matches the layout that contains it.
        if (tag == 1) {
            if ("true".equals(G.getString(R.string.config_purchaseCharge))) {  //可采购sqt时
                int[] idList = {R.id.spinner_mobile, R.id.spinner_union, R.id.spinner_telecom,
                        R.id.spinner_sqt, R.id.spinner_alipay, R.id.spinner_purchase, R.id.spinner_more};
                for (int id : idList) {
                    View v = popupView.findViewById(id);
                    v.setOnClickListener(new DefaultSpinnerItemListener(this, id));
                }
            } else {
                int[] idList = {R.id.spinner_mobile, R.id.spinner_union, R.id.spinner_telecom,
                        R.id.spinner_sqt, R.id.spinner_alipay, R.id.spinner_more};
                for (int id : idList) {
                    View v = popupView.findViewById(id);
                    v.setOnClickListener(new DefaultSpinnerItemListener(this, id));
                }
            }
        } else {
            // Opening the amount list also hides the style row, its label and both separator
            // lines.
            styleLayout.setVisibility(View.GONE);
            findViewById(R.id.alipay_charge_choice_style).setVisibility(View.GONE);
            findViewById(R.id.alipay_charge_spinner_line).setVisibility(View.GONE);
            findViewById(R.id.alipay_charge_line).setVisibility(View.GONE);

            // Amount items reuse the style list's ids, but each one gets an
            // AmountSpinnerItemListener, which is not given the id.
            int[] idList = {R.id.spinner_mobile, R.id.spinner_union, R.id.spinner_telecom, R.id.spinner_alipay, R.id.spinner_more};
            for (int id : idList) {
                View v = popupView.findViewById(id);
                v.setOnClickListener(new AmountSpinnerItemListener(this));
            }
        }
    }

    void onSpinnerItemSelected(int viewId) {
        // Card styles fall through to launch ChargeEntryActivity with a title and a message
        // string. The other styles handle themselves and return early. Ids not listed return
        // without dismissing the popup.
        int titleId = 0, msgId = 0;

        if (viewId == R.id.spinner_mobile) {
            titleId = R.string.charge_mobile_card;
            msgId = R.string.charge_mobile_info;
        } else if (viewId == R.id.spinner_union) {
            titleId = R.string.charge_union_card;
            msgId = R.string.charge_union_info;
        } else if (viewId == R.id.spinner_telecom) {
            titleId = R.string.charge_telecom_card;
            msgId = R.string.charge_telecom_info;
        } else if (viewId == R.id.spinner_sqt) {
            titleId = R.string.charge_sqt_card;
            // The sqt style passes the same string as both title and message.
            msgId = R.string.charge_sqt_card;
        } else if (viewId == R.id.spinner_alipay) {
            // Alipay is this screen's own style, so the popup just closes and the activity stays
            // open.
            resetSelection();
            popupWindow.dismiss();
            return;
        } else if (viewId == R.id.spinner_more) {
            openMoreCharge();
            popupWindow.dismiss();
            finish();
            return;
        } else if (viewId == R.id.spinner_purchase) {
            Intent intent = new Intent(this, PurchaseActivity.class);
            startActivity(intent);
            popupWindow.dismiss();
            finish();
            return;
        } else {
            return;
        }

        // The extras are keyed "charge_title" and "charge_infor"; any reader of this intent has to
        // use these exact keys.
        Intent intent = new Intent(this, ChargeEntryActivity.class);
        intent.putExtra("charge_title", getString(titleId));
        intent.putExtra("charge_infor", getString(msgId));
        startActivity(intent);

        popupWindow.dismiss();
        finish();
    }

    void openMoreCharge() {
        // Opens the more_charge_url page. If an exception reaches this method, the short toast
        // appends the URL to the more_charge_error text.
        String url = getString(R.string.more_charge_url);
        try {
            openUrl(this, url);
        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(this, getString(R.string.more_charge_error) + url,
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void openUrl(AlipyActivity context, String url) {
        // Sends an ACTION_VIEW intent for the URL. Failures, for example when no app can handle
        // it, are logged through ErrorLogger and shown as the setting_url_error toast instead of
        // propagating.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            ErrorLogger.log(e);
            Toast.makeText(this, getString(R.string.setting_url_error),
                    Toast.LENGTH_SHORT).show();
        }

    }

    void setupOkButton() {
        Button chargeButton = (Button) findViewById(R.id.alipay_charge_ok_button);
        chargeButton.setOnClickListener(new AlipyPayClickListener(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs before the superclass handler on every focus change, whether focus is gained or
        // lost.
        dismissPopupIfHidden();
        super.onWindowFocusChanged(hasFocus);
    }

    void dismissPopupIfHidden() {
        // Acts only once popupWindow has been built and styleText bound, and only while the popup
        // is closed.
        if (popupWindow != null && styleText != null && !popupWindow.isShowing())
            resetSelection();
    }

    /**
     * 调用支付宝
     */
    void startAlipayPayment(String encodedOrder) {
        // Decodes with Base64.DEFAULT. The bytes become a String in the platform default charset,
        // so the order text must be in that charset to survive unchanged.
        byte[] data = Base64.decode(encodedOrder, Base64.DEFAULT);
        byte[] orderInfoByte = data.clone();
        String info = new String(orderInfoByte);

        Log.i("see", "解密后的info是" + info);
        try {
            MobileSecurePayer p = new MobileSecurePayer();
            // The decoded order, paymentHandler and the value 1 are passed to MobileSecurePayer.
            // Any exception thrown by the call shows the alipay_remote_call_failed toast instead.
            p.pay(info, paymentHandler, 1, this);
        } catch (Exception e) {
            Toast.makeText(this, R.string.alipay_remote_call_failed, Toast.LENGTH_SHORT).show();
        }
    }

    void dismissProgressDialog() {
        try {
            // Clearing the field after dismissing makes a second call a no-op, and exceptions from
            // dismiss are caught and printed.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}

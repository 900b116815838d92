/*
 * Card recharge entry screen. It takes a card serial number and password, validates them, and
 * sends them with a CardPayRequest. A popup list lets the user switch card type, which relabels
 * the title and tip in place, or jump to alipay, purchase or a browser-based "more" page. Which
 * list layout and item set are used depends on config_purchaseCharge, and initSpinner and
 * bindSpinnerItems must agree on it. A broadcast receiver for "recovery.prior.spinner.item" is
 * registered in onCreate and unregistered in onDestroy.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import net.ot24.et.App.StatisticsReporter;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.request.CardPayRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.alipay.MobileSecurePayHelper;
import net.ot24.et.sqtlib.ui.recharge.purchase.PurchaseActivity;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.StringUtils;

public class ChargeEntryActivity extends BaseActivity {

	/**
	 * Cleared while a length-error toast is showing, which throttles repeated toasts.
	 */
	boolean toastEnabled = true;
	final int toastDelayMs = 3000;
	/**
	 * serialNumber and password are written by validateInputs and read by submitCharge.
	 */
	String serialNumber = "";
	String password = "";

	BroadcastReceiver recoveryReceiver = null;
	TextView spinnerText = null;

	View spinnerView;
	PopupWindow spinnerPopup;
	TextView titleView;
	TextView tipView;
	LinearLayout spinnerLayout;
	String tipText = "";
	String pid;

	Handler handler = new Handler();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_charge_entry);

		bindBackButton();

		registerRecoveryReceiver();

		// Must run before applyChargeInfo and bindSpinnerItems, because setChargeInfo writes to
		// spinnerText and bindSpinnerItems reads spinnerView, and both are assigned here.
		initSpinner();

		applyChargeInfo();

		bindSpinnerItems();

		bindOkButton();

		readInputs();

		// May be null when the starting intent has no pid extra. It is passed unchanged to
		// CardPayRequest.
		pid = getIntent().getStringExtra("pid");
	}

	private void bindBackButton() {
		Button backButton = (Button) findViewById(R.id.charge_entry_back);
		backButton.setOnClickListener(new ChargeEntryCloseListener(this));
	}

	private void readInputs() {
		getSerialNumber();
		getPassword();
	}

	private String getSerialNumber() {
		EditText serialInput = (EditText) findViewById(R.id.charge_serial_number_editview);
		return serialInput.getText().toString();
	}

	private String getPassword() {
		EditText passwordInput = (EditText) findViewById(R.id.charge_password_editview);
		return passwordInput.getText().toString();
	}

	void registerRecoveryReceiver() {
		IntentFilter filter = new IntentFilter("recovery.prior.spinner.item");

		recoveryReceiver = new AlipyResultReceiver(this);
		registerReceiver(recoveryReceiver, filter);
	}

	void initSpinner() {
		String purchaseCharge = context.getString(R.string.config_purchaseCharge);
		if ("true".equals(purchaseCharge)) {// 若判断是true，说明选项多了一个购买项
			spinnerView = this.getLayoutInflater().inflate(R.layout.view_spinner_charge_list_purchase, null, true);
		} else { // 六个选项的
			spinnerView = this.getLayoutInflater().inflate(R.layout.view_spinner_charge_list, null, true);
		}

		spinnerPopup = new PopupWindow(spinnerView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// The popup gets an empty background drawable, which on older platform versions is what
		// allows it to be dismissed by an outside touch or the back key.
		spinnerPopup.setBackgroundDrawable(new BitmapDrawable());
		spinnerPopup.setWidth(LayoutParams.MATCH_PARENT);
		spinnerPopup.setHeight(LayoutParams.WRAP_CONTENT);

		spinnerText = (TextView) findViewById(R.id.charge_spinner);
		spinnerLayout = (LinearLayout) findViewById(R.id.charge_spinner_layout);
		ImageView spinnerImage = (ImageView) findViewById(R.id.charge_spinner_image);

		spinnerLayout.setOnTouchListener(new ChargeSpinnerTouchListener(this, spinnerImage));
	}

	void applyChargeInfo() {
		Intent intent = getIntent();
		setChargeInfo(intent.getStringExtra("charge_title"), intent.getStringExtra("charge_infor"));
	}

	void setChargeInfo(String chargeTitle, String chargeInfor) {
		titleView = (TextView) findViewById(R.id.charge_title);
		titleView.setText(chargeTitle);
		tipView = (TextView) findViewById(R.id.charge_tip_text);
		tipView.setText(chargeInfor);
		this.tipText = chargeInfor;
		spinnerText.setText(chargeTitle);
	}

	/**
	 * Each id must exist in the layout that initSpinner inflated under the same config value.
	 * Otherwise findViewById returns null and setOnClickListener throws.
	 */
	void bindSpinnerItems() {
		String purchaseCharge = context.getString(R.string.config_purchaseCharge);
		if ("true".equals(purchaseCharge)) {// 若判断是true，说明选项多了一个购买项
			int[] spinnerItemIds = { R.id.spinner_mobile, //
					R.id.spinner_union, //
					R.id.spinner_telecom, //
					R.id.spinner_sqt, //
					R.id.spinner_alipay, //
					R.id.spinner_purchase, //
					R.id.spinner_more };
			for (int id : spinnerItemIds) {
				View item = spinnerView.findViewById(id);
				item.setOnClickListener(new ChargeEntryItemClickListener(this, id));
			}
		} else { // 六个选项的
			int[] spinnerItemIds = { R.id.spinner_mobile, //
					R.id.spinner_union, //
					R.id.spinner_telecom, //
					R.id.spinner_sqt, //
					R.id.spinner_alipay, //
					R.id.spinner_more };

			for (int id : spinnerItemIds) {
				View item = spinnerView.findViewById(id);
				item.setOnClickListener(new ChargeEntryItemClickListener(this, id));
			}
		}

	}

	void onSpinnerItemClick(int itemTag) {
		int chargeTitleId = -1;
		int chargeInforId = -1;
		// Card items only change the title and tip, and the popup is dismissed only when an info
		// id was set. An unknown id leaves both at -1, so nothing happens and the popup stays
		// open.
		if (itemTag == R.id.spinner_mobile) {
			chargeTitleId = R.string.charge_mobile_card;
			chargeInforId = R.string.charge_mobile_info;
			StatisticsReporter.reportEvent(this, "sqt035");
		} else if (itemTag == R.id.spinner_union) {
			chargeTitleId = R.string.charge_union_card;
			chargeInforId = R.string.charge_union_info;
			StatisticsReporter.reportEvent(this, "sqt037");
		} else if (itemTag == R.id.spinner_telecom) {
			chargeTitleId = R.string.charge_telecom_card;
			chargeInforId = R.string.charge_telecom_info;
			StatisticsReporter.reportEvent(this, "sqt039");
		} else if (itemTag == R.id.spinner_sqt) {
			chargeTitleId = R.string.charge_sqt_card;
			chargeInforId = R.string.charge_sqt_info;
			StatisticsReporter.reportEvent(this, "sqt041");
		} else if (itemTag == R.id.spinner_alipay) {
			spinnerPopup.dismiss();
			openAlipayPay();
			StatisticsReporter.reportEvent(this, "sqt043");
			return;
		} else if (itemTag == R.id.spinner_more) {
			spinnerPopup.dismiss();
			openMoreCharge();
			finish();
			StatisticsReporter.reportEvent(this, "sqt045");
			return;
		}else if (itemTag == R.id.spinner_purchase) {
			// The purchase item finishes without dismissing the popup and without reporting an
			// event.
			startActivity(new Intent(this, PurchaseActivity.class));
			finish();
			return;
		}

		if (chargeInforId != -1) {
			spinnerPopup.dismiss();
			setChargeInfo(getString(chargeTitleId), getString(chargeInforId));
		}
	}

	void openAlipayPay() {
		MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(this);
		// This screen finishes only when AlipyActivity is actually started.
		boolean isMobile_spExist = mspHelper.detectMobile_sp();
		if (isMobile_spExist) {
			startActivity(new Intent(this, AlipyActivity.class));
			finish();
		}
	}

	void openMoreCharge() {
		String url = "http://pay.charge.example/czwap/r.aspx?userid=" + AppConfig.getUid();
		Uri uri = Uri.parse(url);
		// 切换成浏览器打开
		try {
			// If no activity can handle the URL, the exception is caught and a toast shows the
			// error text followed by the URI.
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.more_charge_error) + uri, Toast.LENGTH_SHORT).show();
		}
	}

	void bindOkButton() {
		Button submitButton = (Button) findViewById(R.id.charge_ok_button);
		submitButton.setOnClickListener(new ChargeEntrySubmitListener(this));
	}

	/**
	 * Returns true when input is invalid, meaning either field is shorter than 8 characters.
	 * validateLength is the left operand of ||, so both fields are always checked and cached. Both
	 * use the same hint, so a bad serial and a bad password together give one toast.
	 */
	boolean validateInputs() {
		boolean result = false;

		EditText serialInput = (EditText) findViewById(R.id.charge_serial_number_editview);
		this.serialNumber = serialInput.getText().toString();
		result = validateLength(serialNumber.length(), R.string.charge_serial_pwd_error) || result;

		EditText passwordInput = (EditText) findViewById(R.id.charge_password_editview);
		this.password = passwordInput.getText().toString();
		result = validateLength(password.length(), R.string.charge_serial_pwd_error) || result;

		return result;
	}

	boolean validateLength(int length, int errorHintId) {
		boolean result = false;
		// For a 7-character serial this returns true. A toast is shown only if toastEnabled was
		// true: it is cleared first, and ChargeEntryFlagRunnable is posted 3000 ms later. Until
		// then, short input still returns true but shows no toast.
		if (length < 8) {
			if (toastEnabled) {
				toastEnabled = false;
				Toast.makeText(this, getString(errorHintId), Toast.LENGTH_SHORT).show();
				handler.postDelayed(new ChargeEntryFlagRunnable(this), toastDelayMs);
			}

			result = true;
		}
		return result;
	}

	void submitCharge() {
		// 充值明细的流量统计
		reportChargeStat();

		// Uses the serial and password last cached by validateInputs. If that has not run, both
		// are empty strings.
		CardPayRequest request = new CardPayRequest(this, serialNumber, password, pid);
		request.execute(new StartChargeCallbackImpl(this));
	}

	private void reportChargeStat() {
		// tipText is matched against the four card info strings to choose the statistics event. An
		// empty or unmatched tip reports nothing.
		if (StringUtils.isNotEmpty(tipText)) {
			String mobileInfo = getString(R.string.charge_mobile_info);
			String unionInfo = getString(R.string.charge_union_info);
			String telecomInfo = getString(R.string.charge_telecom_info);
			String sqtInfo = getString(R.string.charge_sqt_info);
			if (StringUtils.isEqual(mobileInfo, tipText)) {
				StatisticsReporter.reportEvent(this, "sqt036");
			} else if (StringUtils.isEqual(unionInfo, tipText)) {
				StatisticsReporter.reportEvent(this, "sqt038");
			} else if (StringUtils.isEqual(telecomInfo, tipText)) {
				StatisticsReporter.reportEvent(this, "sqt040");
			} else if (StringUtils.isEqual(sqtInfo, tipText)) {
				StatisticsReporter.reportEvent(this, "sqt042");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(recoveryReceiver);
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

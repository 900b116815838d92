/*
 * Shows the low-balance charge screen. On submit it picks a payment path from the charge type: a
 * carrier billing order whose reply goes to SmsChargeCallback, or a message payment whose reply
 * goes to SmsSendCallback. Both extras are read once in onCreate and kept in fields that
 * submitCharge and submitPurchase use. The close and more-charge buttons both end this screen;
 * more-charge first opens ChargeActivity.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import mm.purchasesdk.b_2;

import net.ot24.et.utils.ErrorLogger;
import net.ot24.et.App.DialogHelper;
import net.ot24.et.logic.request.MmarketPayRequest;
import net.ot24.et.logic.request.SmsPayRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.recharge.purchase.IapListener;
import net.ot24.et.sqtlib.ui.recharge.purchase.PurchaseHandler;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.AlertDialogBuilder;

/**
 * SMS charge, offered when the balance runs low. The extra "charge_info" is the pay key. By
 * default the charge is paid by text messages: the server's pay/sms reply lists them and they are
 * sent from the phone. With chargeTypeKey "2" the pay key is a carrier billing paycode: the server
 * makes an order (pay/mmarket) and the billing SDK bills it.
 */
public class SmsChargeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Public, so that callers can put the charge type under the same key this screen reads.
	 */
	public static final String chargeTypeKey = "sms_charge_type";

	/** The pay key sent to the server. */
	String payKey;
	/** "2" for a carrier billing order, anything else for charge messages. */
	String chargeType;

	/** The number and text of the message being sent. */
	String targetNumber;
	String smsContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_charge);

		// A missing extra leaves payKey or chargeType null. A null chargeType takes the message
		// path, because "2".equals(null) is false.
		payKey = getIntent().getStringExtra("charge_info");
		chargeType = getIntent().getStringExtra(chargeTypeKey);

		((TextView) findViewById(R.id.sms_charge_title)).setText(R.string.sms_charge_title);
		((TextView) findViewById(R.id.sms_charge_info)).setText(R.string.sms_charge_info);

		// All three buttons share this activity as their listener, and onClick tells them apart by
		// view id.
		findViewById(R.id.sms_charge_close).setOnClickListener(this);
		((Button) findViewById(R.id.sms_charge_more_charge_btn)).setOnClickListener(this);
		((Button) findViewById(R.id.sms_charge_submit_charge)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.sms_charge_close) {
			finish();
		} else if (v.getId() == R.id.sms_charge_more_charge_btn) {
			Intent intent = new Intent(this, ChargeActivity.class);
			// hasback is put as the string "true", not as a boolean extra.
			intent.putExtra("hasback", "true");
			startActivity(intent);
			// Calling finish() here means this screen is replaced by the charge list, so pressing
			// back does not return to it.
			finish();
		} else if (v.getId() == R.id.sms_charge_submit_charge) {
			submitCharge();
		}
	}

	void submitCharge() {
		if ("2".equals(chargeType)) {
			new MmarketPayRequest(this, payKey).execute(new SmsChargeCallback(this));
		} else {
			new SmsPayRequest(this, payKey).execute(new SmsSendCallback(this));
		}
	}

	/**
	 * Bills the server's order through the billing SDK; its result comes back to the SDK
	 * listener. The screen then says the payment was handed on, and its OK closes the screen.
	 */
	void submitPurchase(String payment) {
		// The listener and its handler both get this activity, so billing results can reach this
		// screen.
		IapListener listener = new IapListener(this, new PurchaseHandler(this));
		b_2 purchase = b_2.a();
		// The three calls run in this order on one instance. If any of them throws, the rest are
		// skipped and the exception is only logged.
		try {
			purchase.a("YOUR_APP_ID", "YOUR_APP_KEY");
			purchase.a(this, listener);
			purchase.a(this, payKey, 1, payment, false, listener);
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		// The dialog is shown whether or not the calls above threw, so the screen ends through the
		// same OK in both cases.
		DialogHelper.show(0, new AlertDialogBuilder(this).setTitle(getString(R.string.alipy_over))
				.setMessage(getString(R.string.sms_charge_submitted)).setListener(new SmsCloseClickListener(this)));
	}
}

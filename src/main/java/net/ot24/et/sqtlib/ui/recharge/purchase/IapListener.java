/*
 * Turns the status codes from its four overrides into text built from string resources plus b_2.a
 * of the code. Only the single-int b override forwards its text to the PurchaseHandler, as a
 * message with what 10000 and the text in obj. The other three print their text to standard
 * output. PurchaseActivity creates it with itself and a new PurchaseHandler.
 */
package net.ot24.et.sqtlib.ui.recharge.purchase;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.a_2;
import mm.purchasesdk.b_2;

import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.AppUtils;

public class IapListener implements a_2 {

	private Activity activity;
	private PurchaseHandler handler;
	private final String tag = "IAPListener";

	public IapListener(Activity activity, PurchaseHandler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void b(int result) {

		Log.d(tag, "Init finish, status code = " + result);
		Message message = handler.obtainMessage();
		// 10000 is the one code PurchaseHandler acts on, casting obj to String for a toast.
		message.what = 10000;
		message.obj = AppUtils.getContext().getString(R.string.iap_init)
				+ b_2.a(result);
		message.sendToTarget();
	}

	@Override
	public void b(int statusCode, HashMap mapOderInfo) {

		Log.d(tag, "billing finish, status code = " + statusCode);
		String message = AppUtils.getContext().getString(R.string.iap_success);
		Message message2 = handler.obtainMessage();
		message2.what = 10001;
		// Codes 102 and 104 keep the success text and append each order field that is present. Any
		// other code replaces it with the order text plus b_2.a of the code. A null map leaves the
		// bare success text.
		switch (statusCode) {
		case 102:
		case 104:
			if (mapOderInfo != null) {
				String LeftDays = (String) mapOderInfo.get("LeftDay");
				// Null or whitespace-only values are skipped, so no empty label is added; an
				// OrderId of A1 alone appends ",OrderID ： A1".
				if (LeftDays != null && LeftDays.trim().length() != 0) {
					message = message
							+ activity.getString(R.string.iap_time) + LeftDays;
				}
				String OrderId = (String) mapOderInfo.get("OrderId");
				if (OrderId != null && OrderId.trim().length() != 0) {
					message = message + "," + "OrderID ： " + OrderId;
				}
				String Paycode = (String) mapOderInfo.get("Paycode");
				if (Paycode != null && Paycode.trim().length() != 0) {
					message = message + ",Paycode:" + Paycode;
				}
				String tradeID = (String) mapOderInfo.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0) {
					message = message + ",tradeID:" + tradeID;
				}
				String ORDERTYPE = (String) mapOderInfo.get("OrderType");
				if (ORDERTYPE != null && ORDERTYPE.trim().length() != 0) {
					message = message + ",ORDERTYPE:" + ORDERTYPE;
				}
			}
			break;
		default:
			String billfailmessage = b_2.a(statusCode);
			message = activity.getString(R.string.iap_order) + billfailmessage;
			break;
		}
		System.out.println(message);
	}

	@Override
	public void a(int arg1, HashMap mapLicInfo) {

		Log.d(tag, "license finish, status code = " + arg1);
		String message;
		Message m2 = handler.obtainMessage();
		m2.what = 10002;
		message = activity.getString(R.string.iap_received);
		// Code 101 appends the present LeftDay, OrderId and Paycode values to the received text;
		// any other code swaps it for the inquiry text plus b_2.a of the code.
		switch (arg1) {
		case 101:
			String LeftDays = (String) mapLicInfo.get("LeftDay");
			if (LeftDays != null && LeftDays.trim().length() != 0) {
				message += activity.getString(R.string.iap_inquiry) + LeftDays;

			}
			String OrderId = (String) mapLicInfo.get("OrderId");
			if (OrderId != null && OrderId.trim().length() != 0) {
				message += "," + "OrderID ： " + OrderId;

			}
			String Paycode = (String) mapLicInfo.get("Paycode");
			if (Paycode != null && Paycode.trim().length() != 0) {
				message += "," + "Paycode:" + Paycode;

			}
			break;
		default:
			message = activity.getString(R.string.iap_inquiry)
					+ b_2.a(arg1);
			break;
		}
		System.out.println(message);

	}

	@Override
	public void a(int arg1) {
		String message = activity.getString(R.string.iap_exit)
				+ b_2.a(arg1);
		System.out.println(message);
	}
}

/*
 * Runs one purchase screen. onCreate wires the back button, two spinner-like rows for charge style
 * (position 1) and amount (position 2), and the OK button. It then runs initPurchaseSdk, which
 * sets the static iapManager from b_2.a() and hands it the IapListener. Pressing OK runs
 * OkClickListener, a pay request, OrderResultListener and then sendOrder, which relies on
 * productCode, context and iapListener set earlier. The listener classes read and write the
 * package-private fields directly, and payCode and productNum are also kept in the private "data"
 * preferences, loaded at startup and saved by the dialog listeners.
 */
package net.ot24.et.sqtlib.ui.recharge.purchase;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import mm.purchasesdk.b_2;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.recharge.AlipyActivity;
import net.ot24.et.sqtlib.ui.recharge.ChargeEntryActivity;
import net.ot24.et.utils.ErrorLogger;

public class PurchaseActivity extends SpinnerActivity {

	View popupView;

	/**
	 * Static, so shared by every instance; each initPurchaseSdk call reassigns it.
	 */
	public static b_2 iapManager;
	private final String tag = "Purchase";
	private IapListener iapListener;

	private Context context;
	int productNum = 1;
	Handler handler = new Handler();
	final int timeoutMillis = 3000;
	boolean submitEnabled = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede the bind and init calls, which find their views in this layout.
		setContentView(R.layout.activity_purchase_charge);
		bindBackButton();
		initSpinners();
		bindOkButton();
		initPurchaseSdk();
	}
	
	/**
	 * 初始化支付服务
	 */
   private void initPurchaseSdk(){
		setTitle(getResources().getString(R.string.purchase_name)+"(APPID:YOUR_APP_ID)");
		context = this;
		PurchaseHandler purchaseHandler = new PurchaseHandler(this);
		// Restores the saved pay code, or the fixed default when none is stored; productNum
		// likewise falls back to 1.
		payCode = loadPayCode(); 
		productNum = loadProductNum();
		iapListener = new IapListener(this, purchaseHandler);

		iapManager = b_2.a();
		// appid, appkey
		try {
			iapManager.a("YOUR_APP_ID", "YOUR_APP_KEY");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			iapManager.a(context, iapListener);
		} catch (Exception e) {
			e.printStackTrace();
		}  
	}
	
	/**
	 * 绑定返回按钮
	 */
	private void bindBackButton() {
		Button button = (Button) findViewById(R.id.purchase_charge_back);
		button.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * with listener
	 */
	void bindOkButton() {
		Button button = (Button) findViewById(R.id.purchase_charge_ok_button);
		button.setOnClickListener(new OkClickListener(this));
	}
	/**
	 * selectedAmount is set by OkClickListener or PurchaseAmountClickListener; productCode is set
	 * by OkClickListener and read by sendOrder; payCode is set at startup and by
	 * PayCodeDialogListener.
	 */
	String selectedAmount;
	String productCode;
	String payCode;
	
	/**
	 * Called by OrderResultListener with the returned order id; passes productCode, the literal 1
	 * and iapListener to iapManager. Any exception is logged and swallowed, so the caller gets no
	 * failure signal.
	 */
	protected void sendOrder(String orderId){
		// 发起计费, 结果由 iapListener 回调
		try {
			iapManager
			.a(context, productCode, 1, orderId, false,
					iapListener);
		} catch (Exception e) {
			Log.i("see", "purchase.order has Exception");
			e.printStackTrace();
		}
	}

	/**
	 * The dialog listeners do nothing while these are null.
	 */
	EditText orderInput;
	EditText quantityInput;

	private DialogInterface.OnClickListener orderInputListener = new PayCodeDialogListener(this);
	private DialogInterface.OnClickListener quantityListener = new QuantityDialogListener(this);

	LinearLayout styleLayout;
	TextView styleText;
	ImageView styleImage;

	LinearLayout amountLayout;
	ImageView amountImage;

	/**
	 * Position 1 is the style row and 2 the amount row; these numbers later choose the popup
	 * layout and its items. The amount row starts at "10", which OkClickListener maps to a product
	 * code.
	 */
	void initSpinners() {
		styleLayout = (LinearLayout) findViewById(R.id.purchase_charge_spinner_style_layout);
		styleText = (TextView) findViewById(R.id.purchase_charge_spinner_style_text);
		styleImage = (ImageView) findViewById(R.id.purchase_charge_spinner_style_image);
		bindSpinnerTouch(styleLayout, 1, styleImage, styleText);
		styleText.setText(getString(R.string.charge_purchase));

		amountLayout = (LinearLayout) findViewById(R.id.purchase_charge_spinner_amount_layout);
		amountText = (TextView) findViewById(R.id.purchase_charge_spinner_amount_text);
		amountImage = (ImageView) findViewById(R.id.purchase_charge_spinner_amount_image);
		bindSpinnerTouch(amountLayout, 2, amountImage, amountText);
		
		amountText.setText("10");
	}

	void bindSpinnerTouch(LinearLayout layout, int position, ImageView arrow, TextView label) {
		layout.setOnTouchListener(new SpinnerTouchListener(this, layout, arrow, label, position));
	}

	/**
	 * Must run after createSpinnerPopup for the same position, because it looks up ids in that
	 * popupView. Every id listed must exist in the layout inflated for that case.
	 */
	protected void bindSpinnerItems(int position) {

		// Needs the exact string "true", the same test as in createSpinnerPopup, so each listed id
		// exists in the inflated layout; only then is the purchase entry bound, with
		// SpinnerItemClickListener.
		if (position == 1) {
			if ("true"
					.equals(G.getString(R.string.config_purchaseCharge))) {
				for (int rid : new int[] { R.id.spinner_mobile,
						R.id.spinner_union, R.id.spinner_telecom,
						R.id.spinner_sqt, R.id.spinner_alipay,
						R.id.spinner_purchase, R.id.spinner_more }) {
					popupView.findViewById(rid).setOnClickListener(
							new SpinnerItemClickListener(this, rid));
				}
			} else {
				for (int rid : new int[] { R.id.spinner_mobile,
						R.id.spinner_union, R.id.spinner_telecom,
						R.id.spinner_sqt, R.id.spinner_alipay,
						R.id.spinner_more }) {
					popupView.findViewById(rid).setOnClickListener(
							new AltSpinnerItemClickListener(this, rid));
				}
			}
		} else {
			// Any other position is the amount spinner; opening it also hides the style row and
			// its lines, and both amount options share one listener that reads the clicked text.
			styleLayout.setVisibility(View.GONE);
			findViewById(R.id.purchase_charge_choice_style)
					.setVisibility(View.GONE);
			findViewById(R.id.purchase_charge_spinner_line).setVisibility(
					View.GONE);
			findViewById(R.id.purchase_charge_line).setVisibility(View.GONE);

			for (int rid : new int[] { R.id.spinner_purchase_10,
					R.id.spinner_purchase_30 }) {
				popupView.findViewById(rid).setOnClickListener(
						new PurchaseAmountClickListener(this));
			}
		}
	}

	/**
	 * Card items open ChargeEntryActivity with a title and an info string, then close this screen;
	 * spinner_sqt uses one string for both. Alipay and more also close the screen, purchase only
	 * dismisses the popup, and an unknown id does nothing.
	 */
	void onSpinnerItemClick(int rid) {
		int titleId;
		int infoId;

		if (rid == R.id.spinner_mobile) {
			titleId = R.string.charge_mobile_card;
			infoId = R.string.charge_mobile_info;
		} else if (rid == R.id.spinner_union) {
			titleId = R.string.charge_union_card;
			infoId = R.string.charge_union_info;
		} else if (rid == R.id.spinner_telecom) {
			titleId = R.string.charge_telecom_card;
			infoId = R.string.charge_telecom_info;
		} else if (rid == R.id.spinner_sqt) {
			titleId = infoId = R.string.charge_sqt_card;
		} else if (rid == R.id.spinner_alipay) {
			Intent intent = new Intent(this, AlipyActivity.class);
			startActivity(intent);
			finish();
			return;
		} else if (rid == R.id.spinner_more) {
			popupWindow.dismiss();
			openMoreCharge();
			finish();
			return;
		} else if (rid == R.id.spinner_purchase) {
			popupWindow.dismiss();
			onPopupClosed();
			return;
		} else {
			return;
		}
		Intent intent = new Intent(this, ChargeEntryActivity.class);
		intent.putExtra("charge_title", getString(titleId));
		intent.putExtra("charge_infor", getString(infoId));
		startActivity(intent);
		popupWindow.dismiss();
		finish();
	}

	void openMoreCharge() {
		String url = getString(R.string.more_charge_url);
		try {
			openUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this,
					getString(R.string.more_charge_error) + url,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * A failure to start the view intent, such as no app for the link, is logged and shown as a
	 * toast rather than thrown.
	 */
	private void openUrl(String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		} catch (Exception e) {
			ErrorLogger.log(e);
			Toast.makeText(this, getString(R.string.setting_url_error),
					Toast.LENGTH_SHORT).show();
		}
	}

	protected void createSpinnerPopup(int position) {
		// 96% of the display width, truncated: a 1080-pixel display gives 1036.
		int width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.96);
		// The position is 1 for the style spinner and 2 for the amount spinner.
		if (position == 1) {
			// Must agree with the test in bindSpinnerItems, or findViewById there returns null for
			// a listed id.
			if ("true"
					.equals(G.getString(R.string.config_purchaseCharge))) {
				popupView = getLayoutInflater().inflate(
						R.layout.view_spinner_charge_list_purchase, null,
						true);
			} else {
				popupView = getLayoutInflater().inflate(
						R.layout.view_spinner_charge_list, null, true);
			}
		} else {
			popupView = getLayoutInflater().inflate(
					R.layout.view_spinner_purchase_list, null, true);
		}
		popupWindow = new PopupWindow(popupView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setWidth(width);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setIgnoreCheekPress();
	}

	/**
	 * Hook run after an item choice dismisses the popup; empty here.
	 */
	protected void onPopupClosed() {
	}

	/**
	 * Commits synchronously to the private "data" file under Paycode, the key loadPayCode reads.
	 */
	void savePayCode(String paycode) {
		SharedPreferences preferences = getSharedPreferences("data",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("Paycode", paycode);
		editor.commit();
	}

	private String loadPayCode() {
		SharedPreferences preferences = getSharedPreferences("data",
				Context.MODE_PRIVATE);
		return preferences.getString("Paycode", "YOUR_PAYCODE_1");
	}

	/**
	 * Stores under ProductNUM in the same "data" file; loadProductNum reads it back, defaulting to
	 * 1.
	 */
	final void saveProductNum(int num) {
		SharedPreferences preferences = getSharedPreferences("data",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("ProductNUM", num);
		editor.commit();
	}

	private int loadProductNum() {
		SharedPreferences preferences = getSharedPreferences("data",
				Context.MODE_PRIVATE);
		return preferences.getInt("ProductNUM", 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}

/*
 * Shows a dial screen inside a ParentTabHost tab: a number pad types into a read-only input field,
 * a contact list and an expandable call-log list share the hint views, and a popup menu chooses
 * which call types the log shows. Dialling from the input or from a contact rejects the user's own
 * answer phone and too-short numbers, then hands the number to App.CallDialer with AppConfig's
 * call tactics. A sliding drawer shows account balances, which are refreshed from stored values on
 * each resume and fetched by background tasks in queryAccountBalance. computeCallCost prices the
 * latest logged call from a rate string and periodically opens a feedback screen. onCreate must
 * find views before any setup method runs, and setupCallLogList must run before anything that uses
 * callLogAdapter.
 */
package net.ot24.et.sqtlib.ui.call;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.ContactsContract.Intents;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.App;
import net.ot24.et.contact.Contact;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.request.SqtUserInfoTask;
import net.ot24.et.logic.request.UserInfoTask;
import net.ot24.et.logic.entity.CallItem;
import net.ot24.et.logic.entity.CallLogs;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.ExitHintActivity;
import net.ot24.et.sqtlib.ui.adapter.CallLogAdapter;
import net.ot24.et.sqtlib.ui.adapter.ContactListAdapter;
import net.ot24.et.sqtlib.ui.adapter.DialPadListener;
import net.ot24.et.sqtlib.ui.tab.ParentTabHost;
import net.ot24.et.sqtlib.ui.tab.PanelVisibility;
import net.ot24.et.ui.debug.DebugTracker;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.AppUtils;
import net.ot24.et.utils.DisplayUtils;
import net.ot24.et.utils.ErrorLogger;
import net.ot24.et.utils.StringUtils;

public class DialActivity extends ExitHintActivity implements
		View.OnClickListener {
	ListView contactListView = null;
	ExpandableListView callLogListView = null;
	/**
	 * Created in setupCallLogList; setCallLogType, updateEmptyView, refreshCallLogs and
	 * computeCallCost all dereference it, so they need that setup to have run first.
	 */
	private CallLogAdapter callLogAdapter = null;
	private LinearLayout dialPadLayout;
	private SlidingDrawer detailDrawer;
	private FrameLayout titleLayout;
	private LinearLayout titleRoot;

	/**
	 * Empty view of the contact list; showCallLogs hides it when the call log takes over.
	 */
	RelativeLayout emptyLayout;

	private ImageView markIcon = null;
	private TextView chargeButton = null;

	private TextView baseAccountText;
	private TextView giftValueText;
	private ImageView rankIcon;
	private AnimationDrawable markAnimation;

	ParentTabHost parentTabHost;

	/** 拨号输入框当前的字号 */
	private int inputTextSize = 19;

	private LinearLayout firstRowLayout;
	private LinearLayout callLogMenuLayout;

	ImageView callLogMenuIcon;
	private TextView callLogMenuName;

	private PopupWindow callLogMenuPopup;
	private ViewFlipper menuFlipper;

	/**
	 * Current call-log filter; setCallLogType hands its int value to the adapter.
	 */
	private CallLogShowType callLogShowType = CallLogShowType.CALL_LOG_SHOW_ALL;

	/**
	 * refreshCallLogs shows or hides the call-log list from this flag.
	 */
	boolean callLogListVisible = true;

	private TextView inputText;
	private LinearLayout inputLayout;
	TextView emptyHintText;

	/**
	 * Handed to ContactListAdapter at construction, while onContactItemClick reads the adapter's
	 * static displayedContacts instead.
	 */
	private List<Contact> contactEntries = new ArrayList<Contact>();

	/**
	 * Every view field is null until this runs, so it must follow setContentView and precede the
	 * setup methods; the two add-contact buttons are declared further down but assigned here.
	 */
	public void findViews() {
		titleRoot = (LinearLayout) findViewById(R.id.dial_title_textroot);
		inputText = (TextView) findViewById(R.id.keyboard_input_et);
		inputLayout = (LinearLayout) findViewById(R.id.keyboard_input_layout);
		firstRowLayout = (LinearLayout) findViewById(R.id.first_row_id);
		emptyHintText = (TextView) findViewById(R.id.dialer_and_call_logs_no_show_record_text);

		titleLayout = (FrameLayout) findViewById(R.id.dial_title_lyt);
		callLogMenuLayout = (LinearLayout) findViewById(R.id.call_log_menu_type_layout);
		callLogMenuIcon = (ImageView) findViewById(R.id.call_log_menu_type_img);
		callLogMenuName = (TextView) findViewById(R.id.call_log_menu_type_name);
		contactListView = (ListView) findViewById(R.id.dialer_and_call_logs_contact_list);
		dialPadLayout = (LinearLayout) findViewById(R.id.main_dial_pad_layout);
		callLogListView = (ExpandableListView) findViewById(R.id.dialer_call_logs_listView);
		detailDrawer = (SlidingDrawer) findViewById(R.id.detial_layout);

		markIcon = (ImageView) findViewById(R.id.dialer_mark);
		chargeButton = (TextView) findViewById(R.id.dial_charge_btn);
		rankIcon = (ImageView) findViewById(R.id.dial_title_rank_icon);

		baseAccountText = (TextView) findViewById(R.id.dial_title_base_account);
		giftValueText = (TextView) findViewById(R.id.dial_title_gift_value);

		addNewContactButton = (TextView) findViewById(R.id.add_number_new_contact);
		addOldContactButton = (TextView) findViewById(R.id.add_number_old_contact);

		emptyLayout = (RelativeLayout) findViewById(R.id.dialer_and_call_logs_no_show_layout);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_dial);
		findViews();

		// The cast fails unless this activity is hosted by a ParentTabHost, which the dial-panel
		// methods call into.
		parentTabHost = (ParentTabHost) this.getParent();

		// setupCallLogList runs after setupContactList, so the shared hint text ends up holding
		// the call-log message rather than the contact one.
		setupKeypad();
		setupContactList();
		setupMenu();
		setupCallLogList();

		setupListListeners();
		setupBalanceView();
		// Registers only once; onDestroy unregisters the observer.
		registerCallLogObserver();

	}

	public boolean hasInputText() {
		return StringUtils.isNotEmpty(inputText.getText().toString());
	}

	public void clearInputText() {
		inputText.setText("");
	}

	/** 设置拨号键盘相关监听器 */
	private void setupKeypad() {
		// The listeners on the input layout and the first row return true for every event, so
		// those views' own touch handling never runs.
		inputText.setOnTouchListener(new InputTextTouchListener(this));

		inputLayout
				.setOnTouchListener(new KeyboardInputTouchListener(this));
		firstRowLayout.setOnTouchListener(new FirstRowTouchListener(this));

		// One DialPadListener serves all thirteen keys, and long-press is wired only on delete and
		// 0.
		final DialPadListener listener = new DialPadListener(this, inputText);
		int[] btns = { R.id.num_0, R.id.num_1, R.id.num_2, R.id.num_3,
				R.id.num_4, R.id.num_5, R.id.num_6, R.id.num_7, R.id.num_8,
				R.id.num_9, R.id.num_jing, R.id.num_star, R.id.num_delete };
		for (int btn : btns) {
			findViewById(btn).setOnClickListener(listener);
		}

		findViewById(R.id.num_delete).setOnLongClickListener(listener);
		findViewById(R.id.num_0).setOnLongClickListener(listener);
	}

	/** 设置联系人列表相关监听器 */
	private void setupContactList() {
		contactListAdapter = new ContactListAdapter(this, contactEntries,
				inputText, contactListView);
		contactListAdapter.setCallback(new ContactListCallback(this));
		contactListView.setAdapter(contactListAdapter);
		// The contact list gets emptyLayout as its empty view, which starts hidden so nothing
		// shows before the first search.
		emptyHintText.setText(R.string.contact_empty_matcher);
		contactListView.setEmptyView(emptyLayout);
		emptyLayout.setVisibility(View.GONE);

		setupAddContactButtons();
	}

	private TextView addNewContactButton;
	private TextView addOldContactButton;
	private ContactListAdapter contactListAdapter;

	private void setupAddContactButtons() {
		addNewContactButton.setOnClickListener(new NewContactClickListener(this));
		addOldContactButton.setOnClickListener(new ExistingContactClickListener(this));
	}

	/**
	 * Add local contacts
	 */
	final void addNewContact() {
		// With no activity for the insert action, the error is logged and a toast says so.
		try {
			// Opens the contacts insert screen with the typed text as the phone number.
			Intent intent = new Intent(Intents.Insert.ACTION);
			intent.setType("vnd.android.cursor.dir/contact");
			intent.putExtra(Intents.Insert.PHONE, inputText.getText()
					.toString());
			startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			AppLogger.log(ex.toString());
			Toast.makeText(context, getString(R.string.add_contact_no_app),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 打开选中的联系人进行编辑，并带上输入的号码
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled, and a result with no data is ignored; otherwise the
		// picked contact is opened for editing with the typed text as the "phone" extra.
		switch (requestCode) {
		case 1:
			if (data != null) {

				Uri uri = data.getData();

				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_EDIT);
				intent.setData(uri);
				intent.putExtra("phone", inputText.getText());
				startActivity(intent);
			}
		}
	}

	/**
	 * Shows the title bar and sets the input text to 19dp
	 */
	final void showTitleBar() {
		titleLayout.setVisibility(View.VISIBLE);
		// inputTextSize remembers the size last applied, so setTextSize runs only on a real
		// change. If either constant changes, the cache must change with it.
		if (inputTextSize != 19) {
			inputText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);

			inputTextSize = 19;
		}
	}

	/**
	 * Hides the title bar and sets the input text to 26dp
	 */
	final void hideTitleBar() {
		titleLayout.setVisibility(View.GONE);
		if (inputTextSize != 26) {
			inputText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);

			inputTextSize = 26;
		}
	}

	/** 手动显示通话记录 */
	final void showCallLogs() {
		// Switches from contacts to the call log: the hint text changes to the call-log message,
		// and updateEmptyView then shows it only if the adapter has no logs.
		callLogListView.setVisibility(View.VISIBLE);
		emptyHintText.setText(R.string.call_logs_empty);
		contactListView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		updateEmptyView();
	}

	private void setupMenu() {
		createMenu();
		callLogMenuLayout.setOnClickListener(this);
		callLogMenuName.setOnClickListener(this);
	}

	/**
	 * Both views are wired to showMenu, so both must be toggled together.
	 */
	public void setMenuClickable(boolean isClickable) {
		callLogMenuLayout.setClickable(isClickable);
		callLogMenuName.setClickable(isClickable);
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		// The two menu-trigger ids open the popup, and the four type ids close it and change the
		// filter.
		if (id == R.id.call_log_menu_type_layout) {
			AppLogger.log("onClick call_log_menu_type_layout");
			showMenu();
		} else if (id == R.id.call_log_menu_type_name) {
			AppLogger.log("onClick call_log_menu_type_name");
			showMenu();
		} else if (id == R.id.call_log_type_all) {
			dismissMenu();
			setCallLogType(CallLogShowType.CALL_LOG_SHOW_ALL);
		} else if (id == R.id.call_log_type_miss) {
			dismissMenu();
			setCallLogType(CallLogShowType.CALL_LOG_SHOW_MISS);
		} else if (id == R.id.call_log_type_incall) {
			dismissMenu();
			setCallLogType(CallLogShowType.CALL_LOG_SHOW_INCALL);
		} else if (id == R.id.call_log_type_outcall) {
			dismissMenu();
			setCallLogType(CallLogShowType.CALL_LOG_SHOW_OUTCALL);
		}
	}

	/**
	 * 切换通话记录的显示类型
	 * 
	 * @param callLogShowType
	 */
	public void setCallLogType(CallLogShowType callLogShowType) {
		// The switch only changes the label; the filter is then stored, passed to the adapter by
		// its int value, and the adapter reloads.
		switch (callLogShowType) {
		case CALL_LOG_SHOW_ALL:
			callLogMenuName.setText(getString(R.string.calla_call_all));
			break;
		case CALL_LOG_SHOW_MISS:
			callLogMenuName.setText(getString(R.string.calla_call_back));
			break;
		case CALL_LOG_SHOW_INCALL:
			callLogMenuName.setText(getString(R.string.calla_call_yes));
			break;
		case CALL_LOG_SHOW_OUTCALL:
			callLogMenuName.setText(getString(R.string.calla_call_call));
			break;
		}
		this.callLogShowType = callLogShowType;
		callLogAdapter.setShowType(this.callLogShowType.getValue());
		callLogAdapter.reload();
	}

	public void refreshCallLogs(int callLogSum) {
		// Any exception here is logged and swallowed, so a failed refresh leaves the lists as they
		// were.
		try {
			callLogAdapter.notifyDataSetChanged();
			callLogListView.invalidate();
			if (callLogListVisible) {
				callLogListView.setVisibility(View.VISIBLE);
			} else {
				callLogListView.setVisibility(View.GONE);
			}
			updateEmptyView();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}

	}

	private void showMenu() {
		AppLogger.log("showMenu" + callLogMenuPopup);
		// Does nothing before createMenu has run or while the popup is already showing.
		if (callLogMenuPopup != null && !callLogMenuPopup.isShowing()) {
			callLogMenuIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.call_log_popup_down_img));
			// Centres the popup under the menu layout: a 400px layout and a 300px popup give (400
			// - 300) / 2 = 50px to the right.
			int offset = (callLogMenuLayout.getWidth()
					- callLogMenuPopup.getWidth()) / 2;
			callLogMenuPopup.showAsDropDown(callLogMenuLayout, offset, 0);
			menuFlipper.startFlipping();
		}
	}

	public void dismissMenu() {
		AppLogger.log("menuDismiss" + callLogMenuPopup);
		// Called from onPause and on back; the popup exists from onCreate onward, so it is only
		// checked for showing.
		if (callLogMenuPopup.isShowing()) {
			callLogMenuPopup.dismiss();
		}
	}

	private void createMenu() {
		// The popup content is a ViewFlipper wrapping the inflated menu, 150dp wide converted to
		// pixels, and as tall as its content.
		menuFlipper = new ViewFlipper(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout menu = (LinearLayout) inflater.inflate(
				R.layout.view_call_log_menu, null);
		menuFlipper.addView(menu);
		bindMenuItems(menu);
		int width = DisplayUtils.dipToPx(this, 150.0F);
		callLogMenuPopup = new PopupWindow(menuFlipper, width,
				LayoutParams.WRAP_CONTENT);
		// Because the popup is not focusable, this activity closes it itself: on any touch in
		// dispatchTouchEvent and on back in dispatchKeyEvent.
		callLogMenuPopup.setFocusable(false);
		callLogMenuPopup.update();
		callLogMenuPopup.setOnDismissListener(new MenuDismissListener(this));
	}

	@Override
	protected void onPause() {
		// Closes the drawer and the popup before pausing, so neither is left open over another
		// screen.
		detailDrawer.close();
		dismissMenu();
		super.onPause();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		AppLogger.dump(new Object[] { System.currentTimeMillis() });
		boolean result = false;
		// While the popup is showing, the touch that closes it is consumed and reaches no view, so
		// a tap anywhere first only closes the menu.
		if (callLogMenuPopup != null && callLogMenuPopup.isShowing()) {
			callLogMenuPopup.dismiss();
			result = true;
		} else {
			result = super.dispatchTouchEvent(ev);
		}
		return result;
	}

	private void bindMenuItems(LinearLayout menu) {
		View allBtn = menu.findViewById(R.id.call_log_type_all);
		View missBtn = menu.findViewById(R.id.call_log_type_miss);
		View incallBtn = menu.findViewById(R.id.call_log_type_incall);
		View outcallBtn = menu.findViewById(R.id.call_log_type_outcall);
		// All four items go through this activity's onClick.
		allBtn.setOnClickListener(this);
		incallBtn.setOnClickListener(this);
		missBtn.setOnClickListener(this);
		outcallBtn.setOnClickListener(this);
	}

	private void setupCallLogList() {
		emptyHintText.setText(R.string.call_logs_empty);
		// The call log uses the hint text as its empty view, while the contact list uses
		// emptyLayout.
		callLogListView.setEmptyView(emptyHintText);
		// Starts on the show-all filter, which matches the initial value of callLogShowType.
		callLogAdapter = new CallLogAdapter(this,
				CallLogShowType.CALL_LOG_SHOW_ALL.getValue());
		callLogListView.setAdapter(callLogAdapter);
		updateEmptyView();
	}

	private void updateEmptyView() {
		// Sets the hint's visibility from the adapter directly, on top of what the list's empty
		// view does.
		if (callLogAdapter.hasNoCallLogs()) {
			emptyHintText.setVisibility(View.VISIBLE);
		} else {
			emptyHintText.setVisibility(View.GONE);
		}
	}

	public void onDialPanelHidden() {
		// Hides the pad and tells the tab host; the title bar returns only when the adapter holds
		// a non-null list with no contacts, and a null list leaves it unchanged.
		if (dialPadLayout.getVisibility() == View.VISIBLE) {
			dialPadLayout.setVisibility(View.GONE);
		}
		parentTabHost.setPanelVisibility(PanelVisibility.HIDE);
		parentTabHost.onDialPadHidden();
		if (contactListAdapter.getContacts() != null
				&& contactListAdapter.getContacts().size() < 1) {
			showTitleBar();
		}
	}

	public void onDialPanelShown() {
		if (dialPadLayout.getVisibility() == View.GONE) {
			dialPadLayout.setVisibility(View.VISIBLE);
			// A re-layout is requested once the pad turns visible again.
			dialPadLayout.requestLayout();
		}
		parentTabHost.setPanelVisibility(PanelVisibility.SHOW);
		// With text typed, the title bar is hidden, which also grows the input to 26dp, and the
		// host is told a number is entered.
		if (StringUtils.isNotEmpty(inputText.getText().toString())) {
			hideTitleBar();
			parentTabHost.onNumberEntered();
		}

	}

	private void setupListListeners() {
		contactListView.setOnItemClickListener(new ContactItemClickListener(this));
		// One scroll listener instance is shared by both lists.
		ListScrollListener onScrollListener = new ListScrollListener(this);
		contactListView.setOnScrollListener(onScrollListener);
		callLogListView.setOnScrollListener(onScrollListener);
	}

	/**
	 * 点击了某个号码，进行拨打
	 * 
	 * @param index
	 *            列表index
	 */
	void onContactItemClick(int index) {
		// Stops when the adapter has no rows or the index is -1.
		if (isListEmpty(index)) {
			return;
		}
		Contact contact = ContactListAdapter.displayedContacts.get(index);
		String contactName = contact.getName();
		long contactId = contact.getId();
		String num = contact.getNumber();
		// A contact with no number gets a toast instead of a call.
		if (StringUtils.isEmpty(num)) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.calla_nonumber), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		dialContact(contactName, num, contactId);

	}

	/** 拨打输入框上的号码 */
	public void dialInputNumber() {
		// Rules: a number equal to the user's answer phone is refused; one starting with "*" or at
		// least 8 characters long is dialled and reported; of the rest, only the exact string
		// "80089" is dialled, without a report. So "*123" and "12345678" dial, and "12345" gets
		// the error toast.
		final String inputNumber = inputText.getText().toString();

		if (StringUtils.isEqual(inputNumber, User
				.getFromDB().getAnswerPhone())) {
			Toast.makeText(context, getString(R.string.calling_number_error1),
					Toast.LENGTH_SHORT).show();

		} else if (inputNumber.indexOf("*") == 0
				|| (!StringUtils.isEmpty(inputNumber) && inputNumber.length() >= 8)) {
			App.CallDialer.dial(inputNumber,
					AppConfig.getCallTactics());
			App.StatisticsReporter.reportEvent(AppUtils.getContext(),
					"sqt026");

		} else {
			if (inputNumber.equals("80089")) {
				App.CallDialer.dial(inputNumber,
						AppConfig.getCallTactics());
			} else {
				Toast.makeText(context, getString(R.string.calling_number_error),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Dial a selected contact number
	 * 
	 * @param name
	 *            Contact name
	 * @param num
	 *            Contact number
	 * @param contactId
	 *            Contact ID
	 */
	private void dialContact(String name, String num, long contactId) {
		// Contact numbers need only 3 characters, unlike the 8 required for typed input, but the
		// same own-answer-phone check applies before dialling and reporting.
		if (StringUtils.isEmpty(num) || num.length() < 3) {
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.calling_number_error),
					Toast.LENGTH_SHORT).show();
		} else {

			if (StringUtils.isEqual(num, User.getFromDB()
					.getAnswerPhone())) {
				Toast.makeText(context,
						getString(R.string.calling_number_error1),
						Toast.LENGTH_SHORT).show();

			} else {
				App.CallDialer.dial(num,
						AppConfig.getCallTactics());

				App.StatisticsReporter
						.reportEvent(AppUtils.getContext(),
								"sqt025");
			}
		}
	}

	boolean isListEmpty(int index) {
		// True when the adapter has no rows or no row was chosen.
		return contactListView.getAdapter().getCount() <= 0 || index == -1;
	}

	/**
	 * 显示提示绑定手机号码的对话框
	 */

	void showBindPhoneDialog() {
		// The current uid and password are copied into the package-visible fields before the
		// dialog is shown.
		uid = AppConfig.getUid();
		password = AppConfig.getPwd();
		App.DialogHelper.show(
				0,
				new AlertDialogBuilder(context)
						.setTitle(R.string.resphandler_errors)
						.setMessage("为了保护您的账户与财产安全，请绑定您的专属手机号码")
						.setListener(new BindPhoneDialogListener(this)));

	}

	private void setupBalanceView() {
		baseAccountText.setText(getString(R.string.setting_check_basis_amount));
		giftValueText.setText(getString(R.string.setting_check_gift_amount));
		titleRoot.setOnClickListener(new TitleRootClickListener(this));
		// 是否显示赠送账户
		if ("false".equals(getString(R.string.config_dial_top_showpackage))) {
			detailDrawer.findViewById(R.id.dial_title_gift).setVisibility(
					View.GONE);
		}
		detailDrawer
				.setOnDrawerCloseListener(new DrawerCloseListener(this));
		detailDrawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
	}

	/**
	 * While balanceLoaded is false, showBalance and showPackageBalance show placeholder text
	 * rather than the stored values.
	 */
	boolean accountLoaded = true;
	String uid = "";
	String password = "";
	boolean balanceLoaded = false;

	@Override
	protected void onResume() {
		super.onResume();
		refreshAccountInfo();
		// A pending call-log reload runs once, then the flag is cleared.
		if (needRefreshCallLog) {
			if (callLogAdapter != null) {
				callLogAdapter.reload();
			}
			needRefreshCallLog = false;
		}
		// Runs on every resume, so the input field stays without a soft keyboard.
		disableInputMethod();
		refreshSearchPanel();

		checkCallFeedback();
		DebugTracker.getInstance().trackPage("拨号");
	}

	private void refreshSearchPanel() {
		// Tells the host about the entered number only when there is text and the pad is visible.
		if (StringUtils.isNotEmpty(inputText.getText().toString())
				&& dialPadLayout.getVisibility() == View.VISIBLE) {
			parentTabHost.onNumberEntered();
		}
	}

	/**
	 * 刷新登录账户信息
	 */
	final void refreshAccountInfo() {
		showBalance();
		showPackageBalance();
		showUserId();
		showVip();
		// A new charge listener is attached on each refresh.
		chargeButton.setOnClickListener(new ChargeClickListener(this));

		// The progress bars are hidden once the stored values are shown.
		hideProgressBars();
	}

	/**
	 * 显示用户ID
	 */
	void showUserId() {
		// An empty uid shows the register_no_exist string instead.
		String userId = AppConfig.getUid().equals("") ? getString(R.string.register_no_exist)
				: AppConfig.getUid();
		TextView userIdView = (TextView) findViewById(R.id.dial_title_user_ID);
		userIdView.setText(": " + userId);
	}

	/**
	 * 加载VIP
	 */
	void showVip() {
		User user = User
				.getFromDB();
		if (user != null) {
			StringUtils.toInt(user.getVip(), 0);
		}

	}

	/**
	 * 加载基础账户钱数
	 */
	void showBalance() {
		User user = User.getFromDB();
		// The "ipcallnew" guide type uses literal labels and the wallet; every other type uses the
		// resource label followed by the amount or the balance, as chosen by showUseAmount, then
		// the unit.
		if ("ipcallnew".equals(getString(R.string.config_guide_type))) {
			final String baseBalance = balanceLoaded ? ("基础账户：" + user
					.getWallet()) : "基础账户：（尚未更新）";
			AppLogger.log(baseBalance);
			baseAccountText.setText(baseBalance);

		} else {
			final String amountBalance = balanceLoaded ? (getString(R.string.setting_check_basis_amount) + (showUseAmount ? user
					.getAmount() : user.getBalance()) + user.getUnit())
					: (getString(R.string.setting_check_basis_amount_empty));
			AppLogger.log(amountBalance);
			baseAccountText.setText(amountBalance);
		}

	}

	/**
	 * 加载赠送账户钱数
	 */
	void showPackageBalance() {
		User user = User.getFromDB();
		// Under "ipcallnew" the gift line shows the amount; otherwise it shows the package
		// balance.
		if ("ipcallnew".equals(getString(R.string.config_guide_type))) {
			if (balanceLoaded) {
				giftValueText.setText("赠送账户：" + user.getAmount());
			} else {
				giftValueText.setText("赠送账户：（尚未更新）");
			}
		} else {
			final String packageBalance = balanceLoaded ? (getString(R.string.setting_myPackage) + user
					.getMbalance()) : getString(R.string.setting_myPackage_empty);
			giftValueText.setText(packageBalance);
		}

	}

	/**
	 * 需要刷新通话记录
	 */
	boolean needRefreshCallLog = false;

	public void onDialerReady() {

	}

	/**
	 * 隐藏进度
	 * 
	 */
	private void hideProgressBars() {
		final ProgressBar capitalPro = (ProgressBar) findViewById(R.id.dial_title_capital_progress);
		final ProgressBar giftPro = (ProgressBar) findViewById(R.id.dial_title_gift_progress);
		capitalPro.setVisibility(View.GONE);
		giftPro.setVisibility(View.GONE);
	}

	/**
	 * 播放标记的弹出动画
	 * 
	 */
	void startMarkAnimation() {
		// The background must be an animation list for this cast; stopMarkAnimation swaps in the
		// get-back animation the same way.
		markIcon.setBackgroundResource(R.drawable.title_pop_anim);
		markAnimation = (AnimationDrawable) markIcon.getBackground();
		markAnimation.start();
	}

	/**
	 * Plays the mark's get-back animation
	 */
	void stopMarkAnimation() {
		markIcon.setBackgroundResource(R.drawable.title_get_back_anim);
		markAnimation = (AnimationDrawable) markIcon.getBackground();
		markAnimation.start();
	}

	/**
	 * Created when the activity is constructed, so the feedback task posted through it runs on
	 * that thread's looper.
	 */
	Handler handler = new Handler();

	/**
	 * 请求最新帐户余额
	 */
	final void queryAccountBalance() {
		// Does nothing without a uid; otherwise it shows "querying" text and starts the matching
		// task for the guide type, with a callback bound to this activity.
		if (!StringUtils.isEmpty(AppConfig.getUid())) {

			if ("ipcallnew".equals(context.getString(R.string.config_guide_type))) {
				baseAccountText.setText("基础账户：正在查询");
				giftValueText.setText("赠送账户：正在查询");
				new SqtUserInfoTask(context, false)
						.execute(new SqtUserInfoCallback(
								this));
			} else {
				baseAccountText
						.setText(getString(R.string.dial_balance_account_item_update));
				giftValueText
						.setText(getString(R.string.dial_package_account_item_update));

				new UserInfoTask(context, false)
						.execute(new UserInfoCallback(
								this));
			}
		}
	}

	private void disableInputMethod() {
		// Input type 0 keeps the soft keyboard from opening for the field, so text comes only from
		// the dial pad; any keyboard already shown is hidden.
		inputText.setInputType(0);
		final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
	}

	ContentObserver callLogObserver;

	public void registerCallLogObserver() {
		// The null check keeps it to one registration; true also covers every URI below the
		// call-log content URI.
		if (callLogObserver == null) {
			callLogObserver = new CallLogObserver(
					this, new Handler());
			context.getContentResolver().registerContentObserver(
					CallLog.Calls.CONTENT_URI, true, callLogObserver);
		}
	}

	@Override
	protected void onDestroy() {
		// Cleared after unregistering, so a later registerCallLogObserver would register again.
		context.getContentResolver().unregisterContentObserver(callLogObserver);
		callLogObserver = null;
		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back key-down closes the popup, and the event still goes on to the default handling.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			dismissMenu();
		}

		return super.dispatchKeyEvent(event);
	}

	String callFeedbackState;

	void checkCallFeedback() {
		// Runs only when the config string is "true"; the "1" flag is reset to "0" before posting,
		// so each set flag schedules one CallFeedbackTask, one second later.
		if ("true".equals(getString(R.string.config_call_feedback))) {
			callFeedbackState = AppConfig.getCallFeedbackFlag();
			if (StringUtils.isEqual("1", callFeedbackState)) {
				AppConfig.setCallFeedbackFlag("0");
				handler.postDelayed(new CallFeedbackTask(this), 1000);
			}

		}

	}

	double totalCost = 0.0D;
	long callDuration = 0;
	long billedMinutes;
	boolean callEnded = false;
	double ratePerMinute;
	CallLogs lastCallLog;

	String rateText = "0";

	void computeCallCost() {
		// Keeps only digits and dots, so "0.15/min" becomes "0.15"; if parsing fails, the -1
		// default stops the whole computation.
		rateText = (String) App.RequestParams.get("rate");

		if (!StringUtils.isEmpty(rateText)) {
			rateText = rateText.replaceAll("[^0-9.]", "");
			ratePerMinute = parseDouble(rateText, -1.0D);

			if (ratePerMinute != -1.0D) {
				// Uses the first phone item of the newest log, and only calls longer than 10
				// seconds are priced.
				lastCallLog = callLogAdapter.getLatestCallLog();

				if (lastCallLog != null) {
					CallItem callItem = lastCallLog.getPhoneList()
							.get(0);

					callDuration = callItem.getDuration();
					if (callDuration > 10) {
						computeBilledMinutes();
						callCount = AppConfig.getFeedbackCallCount();
						AppConfig.setFeedbackCallCount(callCount + 1);
						// The check uses the count before the increment, so counts 0, 5, 10 and so
						// on open the feedback screen with this call's cost and duration.
						if (callCount % 5 == 0 && !isFinishing()) {
							String sum = "" + totalCost;
							// Cuts float noise: at rate 0.1 over 3 minutes the sum is
							// 0.30000000000000004, shown as "0.300元".
							if (sum.length() > 5) {
								sum = sum.substring(0, 5);
							}
							sum = sum + "元";
							Intent intent = new Intent(this,
									CallFeekback.class);
							intent.putExtra("useMoney", sum);
							intent.putExtra("useTime", callDuration + "秒");
							startActivity(intent);
						}
					}
				}
			}
		}
	}

	private void computeBilledMinutes() {

		// 计费时长，向上取整
		if (callDuration % 60 != 0) {
			// Rounds up to whole minutes: 61 seconds gives 1 + 1 = 2, and 120 seconds gives 2.
			billedMinutes = callDuration / 60 + 1;
		} else {
			billedMinutes = callDuration / 60;
		}

		totalCost = 0.0D;
		// The cost is the rate added once per billed minute, so a sum of decimals can carry a
		// rounding tail.
		for (double count = 0.0D; count < billedMinutes; ++count) {
			totalCost = totalCost + ratePerMinute;
		}

		AppLogger.log(billedMinutes + "==========" + ratePerMinute
				+ "-=" + totalCost + "=-=" + callDuration);
	}

	int dialCount = 0;
	int callCount = 0;

	public static double parseDouble(String value, double defaultValue) {
		// Any parse failure, including null or text with two dots, returns the given default.
		try {
			return Double.valueOf(value);
		} catch (Exception e) {
			return defaultValue;
		}

	}

	public static int pageSize = 1;
	/**
	 * showBalance shows the amount when true and the balance when false.
	 */
	public static boolean showUseAmount = false;
}

/*
 * Shows the balance, package total and points from the stored User row, starts a UserInfoTask to
 * refresh them, and wires the title, package, VIP and store buttons to their listeners. onCreate
 * binds the views first because every later step uses them. setupTitle starts the query, which
 * sends a logged-out user to login and closes the screen. The static checkSmsCharge compares the
 * stored balance with a stored condition and may open the SMS charge screen after a device check
 * and an installed-app check, both of which record their result in the shared static safeState.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.SmsPayData;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.UserInfoTask;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.recharge.SmsChargeActivity;
import net.ot24.et.sqtlib.ui.util.BackClickListener;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.AppUtils;
import net.ot24.et.utils.StringUtils;

public class BalanceActivity extends BaseActivity {
    /**
     * Shared across all callers for the life of the process. The package scan only ever sets it to
     * "unsafe". Only detectDeviceSafety, which runs when the unsafe list contains miui, can write
     * "safe" back.
     */
    static String safeState = "safe";
    static String safeValue = "safe";
    static String unsafeValue = "unsafe";
    static int noValue = -1;
    static int stateOff = 0;
    static int stateOn = 1;
    static int defaultState = noValue;
    /**
     * Every scan appends each matching package again, and nothing in this class clears the list,
     * so the same apps repeat over repeated checks.
     */
    static ArrayList<AppInfo> installedApps = new ArrayList<AppInfo>();
    TextView totalAmountView;
    TextView packageView;
    Button packageStoreButton;
    LinearLayout titleBackLayout;
    Button titleBackButton;
    TextView titleView;
    LinearLayout titleRightLayout;
    Button titleRightButton;
    LinearLayout vipLevelLayout;
    View vipLineView;
    UserInfoTask balanceTask = null;
    User user = null;
    String unit = "";
    String defaultCharge = "1";
    float ratio = 1;

    public void bindViews() {
        totalAmountView = (TextView) findViewById(R.id.balance_total_amount_item);
        packageView = (TextView) findViewById(R.id.balance_mypackage_item);
        packageStoreButton = (Button) findViewById(R.id.package_store);
        titleBackLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
        titleBackButton = (Button) findViewById(R.id.view_title_back);
        titleView = (TextView) findViewById(R.id.view_title);
        titleRightLayout = (LinearLayout) findViewById(R.id.view_title_right_lyt);
        titleRightButton = (Button) findViewById(R.id.view_title_right);
        vipLevelLayout = (LinearLayout) findViewById(R.id.balance_vip_lv_layout);
        vipLineView = findViewById(R.id.balance_line_view2);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_balance);

        // Every later call dereferences these views, so binding must come first.
        bindViews();
        setupTitle();
        refreshBalanceView();
        setupPackageClick();
        setupVipClick();
        // Listeners are attached last, after the stored values are drawn.
        setupClickListeners();
    }

    private void setupVipClick() {
        vipLevelLayout.setOnClickListener(new BalanceVipClickListener(this));
    }

    void setupClickListeners() {
        bindBackButtons();
        bindRightButtons();
    }

    private void bindBackButtons() {
        titleBackLayout.setOnClickListener(new BackClickListener(this));
        titleBackButton.setOnClickListener(new BackClickListener(this));
    }

    void setupTitle() {
        titleView.setText(getString(R.string.balance_title));
        // The query starts here, during onCreate. For a logged-out user it calls finish(), and
        // onCreate still goes on to draw the stored row.
        queryBalance();
    }

    private void bindRightButtons() {
        titleRightButton.setOnClickListener(new BalanceTitleRightClickListener(this));
        titleRightLayout.setOnClickListener(new BalanceTitleRightClickListener(this));
    }

    void refreshBalanceView() {
        user = User.getFromDB();
        unit = user.getUnit();
        // A blank row (logged out) has no balance: it reads as an empty one.
        String balance = user.getBalance() == null ? "" : user.getBalance();
        // An empty balance leaves the total text as the layout defines it.
        if (balance.length() != 0) {
            totalAmountView.setText(getString(R.string.setting_check_basis_amount) + balance + unit);
        }
        // The value keeps digits and dots only, as checkSmsCharge reads it: "12.50元" is 12.50.
        String amount = balance.replaceAll("[^0-9.]", "");
        Double balanceValue = Double.valueOf(amount.length() != 0 ? Double.parseDouble(amount) : 0D);

        // Values within 0.0001 of zero count as zero: "0.00005" hides the store button, "0.5"
        // shows it.
        if (balanceValue.doubleValue() > -0.0001D && balanceValue.doubleValue() < 0.0001D) {
            packageStoreButton.setVisibility(View.GONE);
        } else {
            packageStoreButton.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the button is hidden.
        packageStoreButton.setOnClickListener(new PackageStoreClickListener(this));

        TextView scoreView = (TextView) findViewById(R.id.balance_scroe_item);
        String point = user.getPoint();
        packageView.setText(getString(R.string.setting_myPackage) + user.getPackageSum() + unit);
        // Points replace the layout text only when present.
        if (StringUtils.isNotEmpty(point)) {
            scoreView.setText(getString(R.string.balance_score) + point);
        }
    }

    void setupPackageClick() {
        setupMyPackageClick();
    }

    final void queryBalance() {

        // not login
        if (User.isNoLogin(this)) {
            User.login(this);
            finish();
        } else {
            // query balance
            System.out.println("查询余额 -->> startBalanceTask() ");
            // Differs from refreshAfterLogin's query only in the boolean passed to UserInfoTask
            // and in the listener.
            balanceTask = (UserInfoTask) new UserInfoTask(this, true).execute(new BalanceQueryListener(this));
        }
    }

    /**
     * Opens the SMS charge screen when the balance is below the configured condition. The
     * balance screen and BalanceIpcallActivity run it from themselves.
     */
    public static void checkSmsCharge(Activity activity) {
        User user = User.getFromDB();
        String balanceText = user.getBalance();
        // Strips everything except digits and dots, so "8.5元" becomes "8.5". A balance with no
        // digits at all returns early.
        balanceText = balanceText.replaceAll("[^0-9.]", "");
        if (balanceText.length() == 0) {
            return;
        }
        float balanceAmount = Float.valueOf(balanceText);
        // Only rows typed balance are read. The loop keeps the last row's condition and action, so
        // with several rows only the last one counts.
        List<SmsPayData> smsPayDataList = App.DatabaseDao.findAllByWhere(SmsPayData.class, "type like 'balance'");
        Log.i("see", "mSmsPayData is --------->" + smsPayDataList);
        String condition = null;
        String action = null;
        for (SmsPayData smsPayData : smsPayDataList) {
            condition = smsPayData.getCondition();
            action = smsPayData.getAction();
        }
        Log.i("see", "balance Condition is --------->" + condition);
        // No rows, or an empty condition, means no charge screen.
        if (condition == null || condition.length() <= 0) {
            return;
        }
        Log.i("see", "mBalance is " + balanceText + "mValue-------->" + balanceAmount);
        Log.i("see", "Condition is " + condition);
        float conditionValue = Float.valueOf(condition);
        // Only a balance below the condition goes on: 0.5 against 1 continues, while 1 against 1
        // stops.
        if (!(balanceAmount >= conditionValue)) {
            // Action 1 opens the charge screen, but first runs the safety checks when the switch
            // is "1". Action 2 opens it with charge type 2 and skips the checks.
            if (StringUtils.isEqual("1", action)) {
                String switchState = AppConfig.getSafeCheckSwitch();
                if (switchState.equals("1")) {
                    // The unsafe list is one semicolon-separated string. A miui entry triggers the
                    // build-property check, and an unsafe result ends the method right away.
                    String[] ds = AppConfig.getUnsafeAppList().split(";");
                    for (int i = 0; i < ds.length; i++) {
                        if (StringUtils.isEqual("miui", ds[i].toString())) {
                            safeState = detectDeviceSafety();
                            if (StringUtils.isEqual(unsafeValue, safeState)) {
                                return;
                            }
                        }
                    }

                    // The return value is ignored. The verdict is read from safeState, which the
                    // package scan may have set to unsafe.
                    checkSafety();
                    if (StringUtils.isEqual("unsafe", safeState)) {
                        return;
                    }
                }
                // The charge source is recorded before the screen opens, and both actions do this.
                AppConfig.setChargeSource("balance");
                Intent intent = new Intent(activity, SmsChargeActivity.class);
                intent.putExtra("charge_info", "sms_charge_balance");
                activity.startActivity(intent);
            }
            if (StringUtils.isEqual("2", action)) {
                AppConfig.setChargeSource("balance");
                Intent intent = new Intent(activity, SmsChargeActivity.class);
                intent.putExtra(SmsChargeActivity.chargeTypeKey, "2");
                intent.putExtra("charge_info", "30000780605701");
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Matches four build fields against fixed strings. A match on any one of them, checked in
     * order, returns unsafe. Otherwise the result is safe.
     */
    private static String detectDeviceSafety() {
        String product = android.os.Build.PRODUCT;
        String device = android.os.Build.DEVICE;
        String id = android.os.Build.ID;
        String manufacturer = android.os.Build.MANUFACTURER;
        if (StringUtils.isEqual("MIUI", id)) {
            return unsafeValue;
        } else if (StringUtils.isEqual("Xiaomi", manufacturer)) {
            return unsafeValue;
        } else if (StringUtils.isEqual("mione_plus", product)) {
            return unsafeValue;
        } else if (StringUtils.isEqual("mione_plus", device)) {
            return unsafeValue;
        } else {
            return safeValue;
        }
    }

    /**
     * Scans with the flag off, then maps safeState to the two values. Any other state, including
     * the initial "safe", counts as safe.
     */
    private static String checkSafety() {
        scanInstalledPackages(false);
        if (StringUtils.isEqual("safe", safeState)) {
            return safeValue;
        } else if (StringUtils.isEqual("unsafe", safeState)) {
            return unsafeValue;
        }
        return safeValue;
    }

    /**
     * With the flag false, packages without a versionName are skipped. Every other package is
     * appended to installedApps, and its name is compared with each entry of the unsafe list. The
     * list is re-read and split for every package. The break leaves only the inner loop, so the
     * scan still walks all packages.
     */
    private static ArrayList<AppInfo> scanInstalledPackages(boolean flag) {
        List<PackageInfo> packages = AppUtils.getContext().getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if ((!flag) && (packageInfo.versionName == null)) {
                continue;
            }
            AppInfo appInfo = new AppInfo();
            appInfo.label = packageInfo.applicationInfo.loadLabel(AppUtils.getContext().getPackageManager()).toString();
            appInfo.packageName = packageInfo.packageName;
            installedApps.add(appInfo);
            String[] ds = AppConfig.getUnsafeAppList().split(";");
            for (int j = 0; j < ds.length; j++) {
                if (StringUtils.isEqual(appInfo.packageName, ds[j].toString())) {
                    safeState = "unsafe";
                    break;
                }
            }
        }
        return installedApps;
    }

    void setupMyPackageClick() {
        findViewById(R.id.balance_mypackage_layout).setOnClickListener(new MyPackageClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only an OK result refreshes. A cancelled result goes straight to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            refreshAfterLogin();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Unlike queryBalance, a logged-out user is sent to login without closing this screen.
     */
    private void refreshAfterLogin() {
        if (User.isNoLogin(this)) {
            User.login(this);
        } else {
            // query balance
            System.out.println("查询余额 -->> startBalanceTask() ");
            balanceTask = (UserInfoTask) new UserInfoTask(this, false).execute(new BalanceRefreshListener(this));
        }
    }

}

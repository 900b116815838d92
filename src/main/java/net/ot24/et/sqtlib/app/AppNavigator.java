/*
 * Supplies the app-specific navigation and lifecycle hooks the shared base expects. These cover
 * which main activity and call service class to use, how to open the login, register, call and
 * advanced-setting screens, the server base URL from resources, first-run defaults, and reactions
 * to pushed messages and data. Screens are opened through startNewTask using the context AppUtils
 * provides. An incoming message fans out to an optional notification and to whichever of the
 * contact, main and customer activities App.activityManager currently holds.
 */
package net.ot24.et.sqtlib.app;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.App;
import net.ot24.et.define.CallTactic;
import net.ot24.et.define.LogLevel;
import net.ot24.et.define.Navigator;
import net.ot24.et.logic.call.service.CallBaseService;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.nav.BaseNavigator;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.call.CallActivity;
import net.ot24.et.sqtlib.ui.contact.ContactActivity;
import net.ot24.et.sqtlib.ui.contact.CustomerActivity;
import net.ot24.et.sqtlib.ui.login.LoginActivity;
import net.ot24.et.sqtlib.ui.login.RegisterManuActivity;
import net.ot24.et.sqtlib.ui.setting.appset.HigherSettingActivity;
import net.ot24.et.ui.guide.GuideLauncher;
import net.ot24.et.ui.notify.NotificationHelper;
import net.ot24.et.utils.AppUtils;
import net.ot24.et.utils.ErrorLogger;

public class AppNavigator extends BaseNavigator {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    public static AppNavigator instance = new AppNavigator();
    /**
     * Collects the ids of notifications posted by onReceiveMessage; clearNotifications cancels
     * through NotificationHelper without reading this list.
     */
    List<Integer> normalNotifyList = new ArrayList<Integer>();

    private AppNavigator() {
    }

    public static Navigator getInstance() {
        return instance;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context is not an Activity, as
     * with the shared context the start methods pass. The intent is returned so startCall can hand
     * it back to its caller.
     */
    private Intent startNewTask(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return intent;
    }

    @Override
    public void startLogin() {
        // go to login page
        startNewTask(AppUtils.getContext(), LoginActivity.class);
    }

    @Override
    public void startRegister() {
        // go to register page
        startNewTask(AppUtils.getContext(), RegisterManuActivity.class);
    }

    @Override
    public Intent startCall() {
        return startNewTask(AppUtils.getContext(), CallActivity.class);
    }

    @Override
    public Intent getMainIntent(Context c) {
        return MainActivity.createIntent(c);
    }

    @Override
    public Class getMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    public Class getCallServiceClass() {
        return CallBaseService.class;
    }

    @Override
    public void startHigherSetting() {
        startNewTask(AppUtils.getContext(), HigherSettingActivity.class);
    }

    @Override
    public String getBaseUrl() {
        return AppUtils.getContext().getString(R.string.config_baseUrl);
    }

    @Override
    public void initAppSettings() {
        // These defaults overwrite whatever AppConfig held before, each time this method runs.
        AppConfig.setCallTactics(CallTactic.noUse);

        AppConfig.setDialToneEnabled(true);
        AppConfig.setVibrateEnabled(true);
        AppConfig.setCallTipEnabled(true);
        AppConfig.setAutoAnswerEnabled(true);

        // log for collect android id
        try {
            // Any failure while reading or logging the id is caught and logged, so the guide step
            // below still runs.
            String androidId = Settings.Secure.getString(AppUtils.getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            App.StatisticsReporter.log(LogLevel.info, "ANDROID_ID:" + androidId + "##PRODUCT:" + Build.PRODUCT
                    + "##BRAND:" + Build.BRAND, 0L);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // Both branches set the guide flag, so later calls skip this block until the flag is
        // cleared again.
        if (!AppConfig.isGuideShown()) {

            App.StatisticsReporter.reportEvent(AppUtils.getContext(), "sqt001");

            // With guide type ipcallnew, a logged-in user is marked as having seen the guide
            // without it being launched; every other case launches the guide first.
            if ("ipcallnew".equals(AppUtils.getContext().getString(R.string.config_guide_type))
                    && AppConfig.isLoggedIn()) {
                AppConfig.setGuideShown(true);
            } else {
                GuideLauncher.launch(AppUtils.getContext());
                AppConfig.setGuideShown(true);
            }
        }

    }

    @Override
    public void onReceiveMessage(String text, boolean showDialog) {
        // All work here depends on the config_isCustomer resource being exactly the string true;
        // any other value means the message is ignored.
        if ("true".equals(AppUtils.getContext().getString(R.string.config_isCustomer))) {
            // notify the user when the customer page is not showing
            if (showDialog) {

                // A notification is posted only if showDialog is set and the customer activity is
                // not on screen. Its intent opens the main activity with what=message.
                if (!App.activityManager.isShowing(App.activityManager.findActivity(
                        CustomerActivity.class))) {
                    // add notify
                    String title = AppUtils.getContext().getString(R.string.setting_message_center);
                    Intent intent = new Intent(AppUtils.getContext(),
                            App.navigator.getMainActivityClass());
                    intent.putExtra("what", "message");
                    int ntfId = NotificationHelper
                            .getInstance(AppUtils.getContext())
                            .showNotification(title, text, false, intent, true, true,
                                    true);
                    normalNotifyList.add(ntfId);
                }
            }

            // notify the UI
            ContactActivity contactActivity = App.activityManager.findActivity(ContactActivity.class);
            // Each screen is refreshed only if App.activityManager currently holds it, so a closed
            // screen is skipped rather than dereferenced.
            if (null != contactActivity)
                contactActivity.updateMessageTip();

            MainActivity mainActivity = App.activityManager.findActivity(MainActivity.class);
            if (null != mainActivity)
                mainActivity.updateMessageTip();

            CustomerActivity customerActivity = App.activityManager.findActivity(CustomerActivity.class);
            if (null != customerActivity) {
                customerActivity.refreshMessageList();
            }
        }

    }

    @Override
    public void clearNotifications() {
        // Cancels through NotificationHelper's cancelAll, not by the ids stored in
        // normalNotifyList.
        NotificationHelper.getInstance(AppUtils.getContext()).cancelAll();
    }

    /**
     * A payload starting with 3 switches guest mode on. Null or any other payload leaves it
     * untouched, and nothing here switches it back off.
     */
    @Override
    public void onReceiveData(String data, String fromTitle) {
        // if message start with "3"
        if (data != null && data.startsWith("3"))
            AppConfig.setGuestMode(true);
    }
}

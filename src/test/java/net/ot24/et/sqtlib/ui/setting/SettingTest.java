/*
 * Covers the SETTING tab and the screens it opens, against a fresh stub server per test. Each test
 * opens MainActivity, switches to SettingNewActivity, and maps the grid's labels to their
 * positions by reading the grid's adapter. It then clicks entries by position, idling the main
 * looper afterwards so started screens, dialogs and popups can be observed. Results that are saved
 * are read back through AppConfig, User.getFromDB and App.DatabaseDao. Server data (accounts,
 * messages, weather) comes from server.state() or from a direct HTTP request, so the expected
 * values are taken from the server rather than written into the test.
 */
package net.ot24.et.sqtlib.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import net.ot24.et.App;
import net.ot24.et.Tests;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.contact.CustomerActivity;
import net.ot24.et.sqtlib.ui.login.BindNumActivity;
import net.ot24.et.sqtlib.ui.login.LoginActivity;
import net.ot24.et.sqtlib.ui.setting.account.BalanceActivity;
import net.ot24.et.sqtlib.ui.setting.account.Call12306Activity;
import net.ot24.et.sqtlib.ui.setting.account.MessageCenterActivity;
import net.ot24.et.sqtlib.ui.setting.account.ipcallnew.LotteryEggActivity;
import net.ot24.et.sqtlib.ui.setting.account.vthree.Vip2VThreeActivity;
import net.ot24.et.sqtlib.ui.setting.appset.AnswerNumberActivity;
import net.ot24.et.sqtlib.ui.setting.appset.AutoAnswerActivity;
import net.ot24.et.sqtlib.ui.setting.appset.CallHandleActivity;
import net.ot24.et.sqtlib.ui.setting.appset.HigherSettingActivity;
import net.ot24.et.sqtlib.ui.setting.more.FeedbackActivity;
import net.ot24.et.sqtlib.ui.setting.other.CallStatistics;
import net.ot24.et.sqtlib.ui.setting.other.ChargeAdvisoryActivity;
import net.ot24.et.sqtlib.ui.setting.other.MigrateActivity;
import net.ot24.et.sqtlib.ui.setting.other.RecommedTipActivity;
import net.ot24.et.sqtlib.ui.setting.other.WebLotteryActivity;
import net.ot24.et.sqtlib.ui.setting.shop.ShopLocalActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/**
 * The SETTING tab (grid, header, weather) and the screens it opens: message centre and the app
 * settings (answer number, auto answer, call handling), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Tests.startServer();
        // resetMemory leaves no one logged in, and the login test relies on that; the other tests
        // call Tests.loginAs themselves.
        Tests.resetMemory();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as activity starts, dialog dismissals
        // and callbacks that clicks post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SettingNewActivity settingTab() {
        // A plain intent is enough; the tab is chosen afterwards through Tests.openTab.
        MainActivity main = Tests.open(MainActivity.class, new Intent());
        return Tests.openTab(main, SettingNewActivity.class);
    }

    /** The grid's entries by the label each shows, with its position. */
    private static Map<String, Integer> entries(SettingNewActivity tab) {
        // Each cell is built fresh with a null convertView, so the label is read from that
        // position's own view rather than from a recycled one.
        GridView grid = (GridView) tab.findViewById(R.id.setting_gridView);
        ListAdapter adapter = grid.getAdapter();
        // LinkedHashMap keeps the grid order; two cells with the same label would leave only the
        // later position.
        Map<String, Integer> out = new LinkedHashMap<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View cell = adapter.getView(i, null, grid);
            out.put(((TextView) cell.findViewById(R.id.setting_item_name)).getText().toString(), i);
        }
        return out;
    }

    private static void tap(SettingNewActivity tab, int position) {
        GridView grid = (GridView) tab.findViewById(R.id.setting_gridView);
        // performItemClick needs a view, a position and an id; the position serves as the id, and
        // idling lets the resulting start or toast land.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    @Test
    public void eachGridEntryOpensItsScreen() {
        State.Account account = server.state().createAccount("13600000021", "123456");
        Tests.loginAs(server, account.uid);
        SettingNewActivity tab = settingTab();
        Map<String, Integer> entries = entries(tab);

        // Labels without a string resource are written out as literals, exactly as the grid shows
        // them.
        Map<String, Class<? extends Activity>> expected = new LinkedHashMap<>();
        expected.put(tab.getString(R.string.setting_balance), BalanceActivity.class);
        expected.put(tab.getString(R.string.setting_message), MessageCenterActivity.class);
        expected.put(tab.getString(R.string.setting_information), ChargeAdvisoryActivity.class);
        expected.put("VIP特权", Vip2VThreeActivity.class);
        expected.put("砸金蛋", LotteryEggActivity.class);
        expected.put(tab.getString(R.string.setting_package), ShopLocalActivity.class);
        expected.put(tab.getString(R.string.setting_weblottery), WebLotteryActivity.class);
        expected.put(tab.getString(R.string.setting_appuse), net.ot24.mwall.ui.MainActivity.class);
        expected.put(tab.getString(R.string.setting_gift), RecommedTipActivity.class);
        expected.put(tab.getString(R.string.setting_migrate), MigrateActivity.class);
        expected.put(tab.getString(R.string.call12306_title), Call12306Activity.class);
        expected.put(tab.getString(R.string.call_estimates_tools), CallStatistics.class);
        expected.put("意见反馈", FeedbackActivity.class);
        // Both sides are key sets, so this checks that exactly these labels appear, in any order.
        assertEquals(expected.keySet(), entries.keySet());

        for (Map.Entry<String, Class<? extends Activity>> e : expected.entrySet()) {
            tap(tab, entries.get(e.getKey()));
            // Each tap must start the expected screen; nextStarted takes that intent from the
            // queue before the next tap.
            Intent started = Tests.nextStarted(e.getValue());
            // The egg screen is never opened; only the free-times and points values from the
            // server account are checked in its extras.
            if (e.getValue() == LotteryEggActivity.class) {
                // the egg screen gets the stand-in's egg state (its animations never let the looper idle)
                assertTrue(started.getStringExtra("freetimes").contains(String.valueOf(account.eggFree)));
                assertTrue(started.getStringExtra("integral").contains(String.valueOf(account.points)));
                continue;
            }
            // Every other screen is opened from its intent and must not finish at once; a screen
            // that quits on start fails with its label as the message.
            Activity screen = Tests.open(e.getValue(), started);
            assertFalse(e.getKey(), screen.isFinishing());
        }
    }

    /** Logged out, an entry asks for login; logged in without a phone, it asks to bind one. */
    @Test
    public void entriesAskForLoginAndThenForABoundPhone() {
        SettingNewActivity tab = settingTab();
        // Taps the balance entry: logged out, this shows the user_logining toast and starts
        // LoginActivity.
        int balance = entries(tab).get(tab.getString(R.string.setting_balance));
        tap(tab, balance);
        assertEquals(tab.getString(R.string.user_logining), ShadowToast.getTextOfLatestToast());
        Tests.nextStarted(LoginActivity.class);

        // An account with an empty phone passes the login check but not the phone check, so the
        // next tap raises the binding dialog.
        State.Account account = server.state().createAccount("", "123456");
        Tests.loginAs(server, account.uid);
        tap(tab, balance);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent bind = Tests.nextStarted(BindNumActivity.class);
        // The bind screen receives the account's uid and password under these extra keys, spelled
        // as they stand.
        assertEquals(account.uid, bind.getStringExtra("INTENT_MOBLIE"));
        assertEquals("123456", bind.getStringExtra("INTENT_PASSSWORD"));
    }

    /** The header: ID, phone and VIP badge of the stored account; a lapsed VIP hides the badge. */
    @Test
    public void headerShowsAccountPhoneAndVipBadge() {
        State.Account account = server.state().createAccount("13600000022", "123456");
        // Grade 2 with an expiry three days ahead counts as an active VIP, so the badge is
        // visible.
        account.vipGrade = 2;
        account.vipUntil = java.time.LocalDate.now().plusDays(3);
        Tests.loginAs(server, account.uid);
        SettingNewActivity tab = settingTab();
        String id = ((TextView) tab.findViewById(R.id.setting_user_id)).getText().toString();
        String phone = ((TextView) tab.findViewById(R.id.setting_user_phone)).getText().toString();
        // The uid and the phone number come at the end of their labels, after a prefix and a
        // space.
        assertTrue(id, id.endsWith(" " + account.uid));
        assertTrue(phone, phone.endsWith(" 13600000022"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.setting_user_vip_icon).getVisibility());

        User user = User.getFromDB();
        // The stored vip value is changed to "-2" and refreshUserInfo is called, which reads the
        // row again; the badge is then hidden.
        user.setVip("-2");
        App.DatabaseDao.update(user);
        tab.refreshUserInfo();
        assertEquals(View.GONE, tab.findViewById(R.id.setting_user_vip_icon).getVisibility());
    }

    /** The stand-in's weather for the phone, asked for directly. */
    private JSONObject standInWeather(String phone) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST. The JSON body names weather.get and the
        // phone, so the server answers the same way it does for the app.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/weather/get").openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(new JSONObject().put("method", "weather.get")
                    .put("param", new JSONObject().put("phone", phone)).toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void weatherPanelShowsTheStandInsWeather() throws Exception {
        State.Account account = server.state().createAccount("13600000023", "123456");
        Tests.loginAs(server, account.uid);
        SettingNewActivity tab = settingTab();
        View panel = tab.findViewById(R.id.setting_weather);
        // The panel is filled by a request made in the background, so the test waits until it
        // becomes visible.
        Tests.waitUntil(() -> panel.getVisibility() == View.VISIBLE);

        JSONObject weather = standInWeather("13600000023");
        assertEquals(weather.getString("city"), ((TextView) tab.findViewById(R.id.weather_city)).getText().toString());
        // The temperature is the server's "now" value with "°C" added to it.
        assertEquals(weather.getString("now") + "°C",
                ((TextView) tab.findViewById(R.id.weather_temperature)).getText().toString());
        // The date label is today's date as month/day in the default time zone.
        assertEquals(new SimpleDateFormat("MM/dd").format(new Date()),
                ((TextView) tab.findViewById(R.id.weather_date)).getText().toString());
    }

    @Test
    public void messagesAreListedAndDeleted() {
        State.Account account = server.state().createAccount("13600000024", "123456");
        // The test expects two messages in total, so this one joins the single message the server
        // already holds for the new account.
        State.Msg second = new State.Msg();
        second.id = "990001";
        second.owner = account.uid;
        second.from = "service";
        second.to = account.uid;
        second.title = "活动通知";
        second.body = "本周充值有礼";
        server.state().messages.add(second);
        Tests.loginAs(server, account.uid);
        // the customer-service screen fetches the messages into the store
        Tests.open(CustomerActivity.class, new Intent());
        // stored, and marked read at the stand-in (the screen stores them again then)
        Tests.waitUntil(() -> App.DatabaseDao.findAllByWhere(Msg.class, "read = '1'").size() == 2);

        MessageCenterActivity centre = Tests.open(MessageCenterActivity.class, new Intent());
        ListView list = (ListView) centre.findViewById(R.id.msglistView);
        assertEquals(2, list.getAdapter().getCount());
        // The adapter's order is not fixed, so the text of both rows is joined before looking for
        // the body of the added message.
        String shown = Tests.describe(list.getAdapter().getView(0, null, list))
                + Tests.describe(list.getAdapter().getView(1, null, list));
        assertTrue(shown, shown.contains("本周充值有礼"));

        // Finds the row whose item id is 990001 and long-presses it, which opens a confirmation
        // dialog.
        int pos = list.getAdapter().getItemId(0) == 990001L ? 0 : 1;
        list.getOnItemLongClickListener().onItemLongClick(list, null, pos, 990001L);
        idle();
        // Confirming the dialog removes the message from both the list and the database, leaving
        // the other one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, App.DatabaseDao.findAll(Msg.class).size());
        assertFalse(Tests.describe(list.getAdapter().getView(0, null, list)).contains("本周充值有礼"));
    }

    private static <T extends Activity> T openRow(HigherSettingActivity higher, int row, Class<T> type) {
        higher.findViewById(row).performClick();
        // Clicking the row only starts the screen; Tests.open builds it from the started intent.
        return Tests.open(type, Tests.nextStarted(type));
    }

    private static HigherSettingActivity higherSetting() {
        // The navigator starts the screen, and Tests.open builds it. Every loop pass opens a fresh
        // one, because an accepted number finishes the screen.
        App.navigator.startHigherSetting();
        return Tests.open(HigherSettingActivity.class, Tests.nextStarted(HigherSettingActivity.class));
    }

    /**
     * Accepted: 0 + 9..11 digits, 1 + 10 digits, 00 + 9..14 digits; nothing else. A refused number
     * shows the format dialog and keeps the stored one; an accepted one is saved and closes the screen.
     */
    @Test
    public void answerNumberFormats() {
        State.Account account = server.state().createAccount("13600000026", "123456");
        Tests.loginAs(server, account.uid);
        // Worked cases: 0201234567 is 0 plus 9 digits; 020123456789 is 0 plus 11; 13612345678 is 1
        // plus 10; 00852123456789 is 00 plus 12.
        String[] good = {"0201234567", "020123456789", "13612345678", "00852123456789"};
        // Refused cases: 020123456 has only 8 digits after 0 and 0201234567890 has 12; 23612345678
        // starts with 2; 1361234567 and 136123456789 have 9 and 11 digits after 1; one has a
        // hyphen; one is empty.
        String[] bad = {"", "020123456", "0201234567890", "23612345678", "1361234567", "136123456789", "020-1234567"};
        for (String number : bad) {
            AnswerNumberActivity screen = openRow(higherSetting(), R.id.setting_local_phone_number_layout,
                    AnswerNumberActivity.class);
            ((EditText) screen.findViewById(R.id.answer_number_new_input)).setText(number);
            screen.findViewById(R.id.answer_num_btn_ok_modify).performClick();
            idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(number, dialog.isShowing());
            assertEquals(number, screen.getString(R.string.number_format_err), String.valueOf(shadowOf(dialog).getMessage()));
            // The dialog is dismissed so that the next pass's latest dialog is its own.
            dialog.dismiss();
            assertFalse(number, screen.isFinishing());
        }
        // After every refusal, the stored answer number is still the account's own phone.
        assertEquals("13600000026", User.getFromDB().getAnswerPhone());
        for (String number : good) {
            AnswerNumberActivity screen = openRow(higherSetting(), R.id.setting_local_phone_number_layout,
                    AnswerNumberActivity.class);
            ((EditText) screen.findViewById(R.id.answer_number_new_input)).setText(number);
            screen.findViewById(R.id.answer_num_btn_ok_modify).performClick();
            // Saving happens within the click, with no idle, and the number is written to both the
            // User row and AppConfig.
            assertEquals(number, User.getFromDB().getAnswerPhone());
            assertEquals(number, AppConfig.getAnswerPhone());
            assertTrue(number, screen.isFinishing());
        }
    }

    @Test
    public void autoAnswerAndItsModeAreSaved() {
        // Auto answer starts off, so the mode row begins hidden.
        AppConfig.setAutoAnswerEnabled(false);
        AutoAnswerActivity screen = openRow(higherSetting(), R.id.higher_auto_anwser, AutoAnswerActivity.class);
        View modeRow = screen.findViewById(R.id.auto_anwser_mode_rly);
        assertEquals(View.GONE, modeRow.getVisibility());

        ((CheckBox) screen.findViewById(R.id.auto_anwser_item_checkbox)).performClick();
        assertTrue(AppConfig.isAutoAnswerEnabled());
        assertEquals(View.VISIBLE, modeRow.getVisibility());

        modeRow.performClick();
        idle();
        // The mode row opens a PopupWindow; choosing normal closes it, stores "normal" and updates
        // the selected-mode text.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.auto_answer_mode_normal).performClick();
        assertFalse(menu.isShowing());
        assertEquals("normal", AppConfig.getCallAnswerMode());
        assertEquals(screen.getString(R.string.setting_auto_answer_mode_normal),
                ((TextView) screen.findViewById(R.id.auto_anwser_mode_selected_text)).getText().toString());
    }

    @Test
    public void callHandlingIsSaved() {
        AppConfig.setAutoAnswerEnabled(false);
        CallHandleActivity screen = openRow(higherSetting(), R.id.setting_call_auto_layout, CallHandleActivity.class);
        // The radio buttons show the same auto-answer setting, so with it off the close option
        // starts checked.
        assertTrue(((RadioButton) screen.findViewById(R.id.call_close)).isChecked());
        ((RadioButton) screen.findViewById(R.id.call_open)).performClick();
        // Only the save button stores the choice; after idling, the setting is on, a success toast
        // has shown and the screen is finishing.
        screen.findViewById(R.id.call_handle_btn).performClick();
        idle();
        assertTrue(AppConfig.isAutoAnswerEnabled());
        assertEquals(screen.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}

/*
 * Drives the dial tab under Robolectric against a StubServer started for each test and a
 * phone-data resolver from Tests.phoneData. The tests cover keypad input, contacts matching the
 * typed digits, the call log with its filter and deletes, outgoing calls with their cost feedback,
 * refused numbers, and the call-log observer's lifecycle. Each test logs in a fresh account
 * through login, opens the tab through openDial, then clicks views and idles the main looper so
 * that posted work and dialogs settle before it asserts. setUp and tearDown both reset memory, so
 * no CallManager call carries from one test to the next. The last two tests build the scrolling
 * views on a bare Activity, with no login.
 */
package net.ot24.et.sqtlib.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.ot24.et.Tests;
import net.ot24.et.logic.call.manager.CallManager;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.util.AutoScrollTextView;
import net.ot24.et.sqtlib.ui.util.AutoScrollView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.provider.PhoneDataProvider;
import stubserver.State;
import stubserver.StubServer;

/**
 * The dial tab: the keypad, the contacts that match the typed digits, the call log, and a call
 * from the keypad to the server stand-in through the call screen and the cost feedback after it.
 */
@RunWith(RobolectricTestRunner.class)
public class DialTest {

    /**
     * Started again in every setUp; its state() holds the accounts and call records that the tests
     * read back.
     */
    private StubServer server;
    /**
     * Contacts and call-log rows added through PhoneDataProvider go here before the tab opens, so
     * the tab finds them on its first load.
     */
    private ContentResolver resolver;
    /** The dial tab, as Tests.openTab builds it, kept to pause, resume and destroy it. */
    private ActivityController<DialActivity> tab;

    @Before
    public void setUp() {
        server = Tests.startServer();
        // Clears in-memory state, such as a CallManager left from another test, before the tab is
        // built.
        Tests.resetMemory();
        resolver = Tests.phoneData();
    }

    @After
    public void tearDown() {
        // No call is left in progress for the next test class.
        Tests.resetMemory();
        server.stop();
    }

    /** Logs in as a new account of the stand-in, whose answer phone is the number given. */
    private String login(String phone) {
        // Each test passes its own phone number so the accounts differ; the returned uid is what
        // server call records carry as the caller.
        String uid = server.state().createAccount(phone, "123456").uid;
        Tests.loginAs(server, uid);
        return uid;
    }

    private DialActivity openDial() {
        // The dial tab runs as a child of the main screen, so a fully set-up MainActivity is made
        // its parent before the tab's own setup runs create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab = Robolectric.buildActivity(DialActivity.class);
        shadowOf(tab.get()).setParent(main);
        return tab.setup().get();
    }

    /**
     * Clicks each key view in order, as a user would press the keypad; the arguments are layout
     * ids, not digits.
     */
    private static void type(DialActivity dial, int... keys) {
        for (int key : keys) {
            dial.findViewById(key).performClick();
        }
    }

    private static String input(DialActivity dial) {
        return ((TextView) dial.findViewById(R.id.keyboard_input_et)).getText().toString();
    }

    /**
     * Presses OK on the newest dialog, then idles the main looper so the work the button posts,
     * such as a delete, has finished before the caller asserts.
     */
    private static void confirmLatestDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keypadTypesDeletesAndClears() {
        DialActivity dial = openDial();
        // num_star types "*" and num_jing types "#", as the expected text shows.
        type(dial, R.id.num_1, R.id.num_3, R.id.num_8, R.id.num_star, R.id.num_jing);
        assertEquals("138*#", input(dial));
        type(dial, R.id.num_delete);
        assertEquals("138*", input(dial));
        // A long press on 0 types "+" instead of "0", while a long press on delete clears the
        // whole field rather than one character.
        dial.findViewById(R.id.num_0).performLongClick();
        assertEquals("138*+", input(dial));
        dial.findViewById(R.id.num_delete).performLongClick();
        assertEquals("", input(dial));
    }

    @Test
    public void typedDigitsShowMatchingContactsAndATapCallsOne() {
        // The first contact's number holds dashes; typing 1380 still matches it, and the tap below
        // calls the number with its dashes kept.
        PhoneDataProvider.addContact(resolver, "张三", "138-0013-8000");
        PhoneDataProvider.addContact(resolver, "李四", "13912345678");
        login("13700000001");
        DialActivity dial = openDial();
        ListView contacts = (ListView) dial.findViewById(R.id.dialer_and_call_logs_contact_list);
        View callLogs = dial.findViewById(R.id.dialer_call_logs_listView);
        View noMatch = dial.findViewById(R.id.dialer_and_call_logs_no_show_layout);

        // Four digits switch the tab from the call log to the matching-contacts list; only the
        // first contact starts with 1380, so the adapter holds one row.
        type(dial, R.id.num_1, R.id.num_3, R.id.num_8, R.id.num_0);
        assertEquals(View.VISIBLE, contacts.getVisibility());
        assertEquals(View.GONE, callLogs.getVisibility());
        assertEquals(1, contacts.getAdapter().getCount());
        // Idles so the list's rows are laid out before their text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Tests.describe(contacts).contains("张三"));

        // Tapping the match places a call, so CallManager's first call item then holds that
        // contact's stored number.
        contacts.performItemClick(contacts.getChildAt(0), 0, 0);
        assertEquals("138-0013-8000", CallManager.getInstance().getCallItems().get(0).getNumber());

        // The input becomes 13809, which no contact holds, so the list hides and the no-match
        // layout shows.
        type(dial, R.id.num_9);
        assertEquals(View.GONE, contacts.getVisibility());
        assertEquals(View.VISIBLE, noMatch.getVisibility());

        // Clearing the input goes back to the call log and hides the no-match layout again.
        dial.findViewById(R.id.num_delete).performLongClick();
        assertEquals(View.VISIBLE, callLogs.getVisibility());
        assertEquals(View.GONE, noMatch.getVisibility());
    }

    @Test
    public void callLogShowsByNumberFiltersAndDeletes() {
        // Times are set relative to now so that their order is fixed: the missed call is 30 s old,
        // the outgoing one 60 s, the incoming one 90 s.
        long now = System.currentTimeMillis();
        PhoneDataProvider.addCall(resolver, "13811112222", CallLog.Calls.OUTGOING_TYPE, now - 60000, 75);
        PhoneDataProvider.addCall(resolver, "13811112222", CallLog.Calls.MISSED_TYPE, now - 30000, 0);
        PhoneDataProvider.addCall(resolver, "13933334444", CallLog.Calls.INCOMING_TYPE, now - 90000, 20);
        login("13700000002");
        DialActivity dial = openDial();
        ExpandableListView log = (ExpandableListView) dial.findViewById(R.id.dialer_call_logs_listView);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = Tests.describe(log);
        assertEquals(2, log.getExpandableListAdapter().getGroupCount());
        // 13811112222 is listed before 13933334444; its latest record is 30 s old, against 90 s
        // for the other number.
        assertTrue(shown, shown.indexOf("13811112222") < shown.indexOf("13933334444"));
        // The two records of 13811112222 fold into one group, whose label carries the count (2).
        assertTrue(shown, shown.contains("(2)"));

        // The filter menu: missed calls only.
        dial.findViewById(R.id.call_log_menu_type_layout).performClick();
        // The type button opens a PopupWindow; the latest one the application shadow has seen is
        // that menu.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.call_log_type_miss).performClick();
        // Choosing missed calls renames the menu label to calla_call_back and leaves one group
        // holding one record, the missed call.
        assertEquals(dial.getString(R.string.calla_call_back),
                ((TextView) dial.findViewById(R.id.call_log_menu_type_name)).getText().toString());
        assertEquals(1, log.getExpandableListAdapter().getGroupCount());
        assertEquals(1, log.getExpandableListAdapter().getChildrenCount(0));

        // A call-log row's call button calls its number.
        dial.setCallLogType(CallLogShowType.CALL_LOG_SHOW_ALL);
        // With all types shown again, group 1 is 13933334444; its row view is built straight from
        // the adapter and its call button clicked.
        log.getExpandableListAdapter().getGroupView(1, false, null, log)
                .findViewById(R.id.call_log_call_layout).performClick();
        assertEquals("13933334444", CallManager.getInstance().getCallItems().get(0).getNumber());

        // A record of an open group, then a whole group by a long press.
        log.getExpandableListAdapter().getChildView(0, 0, false, null, log).performClick();
        // Confirming the delete of record 0 leaves group 0 with one record, so exactly one of its
        // two rows was removed.
        confirmLatestDialog();
        assertEquals(1, log.getExpandableListAdapter().getChildrenCount(0));
        // The long-press listener is called directly at position 0, so no row view is needed;
        // confirming removes the group along with its last record.
        log.getOnItemLongClickListener().onItemLongClick(log, null, 0, 0);
        confirmLatestDialog();
        assertEquals(1, log.getExpandableListAdapter().getGroupCount());
        // Counting the provider's own rows shows the deletes reached the phone's call log, leaving
        // only the incoming call.
        assertEquals(1, countCalls());
    }

    /**
     * Counts every call-log row in the provider; try-with-resources closes the cursor.
     */
    private int countCalls() {
        try (Cursor c = resolver.query(CallLog.Calls.CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void aCallReachesTheStandInShowsItsStateAndCostAndAsksForFeedback() {
        String uid = login("13700000003");
        DialActivity dial = openDial();
        // The first resume's feedback check finds no call to cost.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        type(dial, R.id.num_1, R.id.num_3, R.id.num_9, R.id.num_1, R.id.num_2, R.id.num_3,
                R.id.num_4, R.id.num_5, R.id.num_6, R.id.num_7, R.id.num_8);
        // dialInputNumber starts CallActivity rather than dialling itself; the test opens that
        // screen from the intent caught by Tests.nextStarted.
        dial.dialInputNumber();

        CallActivity call = Tests.open(CallActivity.class, Tests.nextStarted(CallActivity.class));
        // The call id arrives asynchronously after the server answers; once it is set, the server
        // has recorded the call.
        Tests.waitUntil(() -> CallManager.getInstance().getCallId() != null);
        String shown = Tests.describe(call.getWindow().getDecorView());
        assertTrue(shown, shown.contains(call.getString(R.string.dial_waiting_back_call_connect)));
        assertTrue(shown, shown.contains(call.getString(R.string.call_callback)));
        // The callback leg 0.05 and the called number's 0.10 a minute.
        assertTrue(shown, shown.contains("资费：0.15元/分钟"));
        // The newest server call record is this call; its states map is keyed by the called
        // number.
        State.CallRecord placed = server.state().calls.get(server.state().calls.size() - 1);
        assertEquals(uid, placed.uid);
        assertEquals("256", placed.states.get("13912345678"));

        // Hanging up sets the CallManager singleton back to null and finishes the call screen.
        call.findViewById(R.id.call_hangUp).performClick();
        assertNull(CallManager.getInstance());
        assertTrue(call.isFinishing());

        // The phone logs the call; back on the dial tab its cost is worked out and shown.
        PhoneDataProvider.addCall(resolver, "13912345678", CallLog.Calls.OUTGOING_TYPE,
                System.currentTimeMillis(), 65);
        // Idles so the provider's change for the new call-log row is delivered before the tab is
        // paused.
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing and resuming runs the tab's resume-time feedback check again, now with a
        // 65-second call to this number in the log.
        tab.pause().resume();
        // The check runs after a delay, so looper time is advanced by two seconds, as after the
        // first resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent feedback = Tests.nextStarted(CallFeekback.class);
        // 0.3 is the 0.15-a-minute rate times two, so the 65 seconds are charged as two started
        // minutes.
        assertEquals("0.3元", feedback.getStringExtra("useMoney"));
        assertEquals("65秒", feedback.getStringExtra("useTime"));
        // After the feedback screen has been started, AppConfig's feedback flag reads "0".
        assertEquals("0", AppConfig.getCallFeedbackFlag());
    }

    @Test
    public void dialIntentsOfOtherAppsPlaceTheCall() {
        // The uid is checked against the server call record in the tel: case below.
        String uid = login("13700000009");
        long contact = PhoneDataProvider.addContact(resolver, "王五", "139-1234-5600");
        // a contact: its first number, reduced to digits
        Tests.open(net.ot24.et.sqtlib.ui.WelcomeActivity.class, new Intent(Intent.ACTION_VIEW,
                android.content.ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact)));
        // The welcome screen starts the call screen and then the main screen, and nextStarted
        // takes both intents in that order.
        Tests.open(CallActivity.class, Tests.nextStarted(CallActivity.class));
        Tests.nextStarted(MainActivity.class);
        Tests.waitUntil(() -> CallManager.getInstance().getCallId() != null);
        // 139-1234-5600 reaches the server as 13912345600, with its dashes removed.
        assertEquals("256", server.state().calls.get(server.state().calls.size() - 1).states
                .get("13912345600"));
        // Clears the call just placed, so the next intent starts with no CallManager.
        Tests.resetMemory();

        // a contact without a number: the splash says it cannot read one
        android.content.ContentValues none = new android.content.ContentValues();
        // A contact row inserted with a display name only, so it has no phone number to read.
        none.put(ContactsContract.Contacts.DISPLAY_NAME, "无号码");
        Tests.open(net.ot24.et.sqtlib.ui.WelcomeActivity.class, new Intent(Intent.ACTION_VIEW,
                resolver.insert(ContactsContract.Contacts.CONTENT_URI, none)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.welcom_number_error),
                ShadowToast.getTextOfLatestToast());

        // a tel: number, URL-encoded, with its leading "+" kept
        Tests.open(net.ot24.et.sqtlib.ui.WelcomeActivity.class,
                new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:%2B8613912345601")));
        Tests.open(CallActivity.class, Tests.nextStarted(CallActivity.class));
        Tests.waitUntil(() -> CallManager.getInstance().getCallId() != null);
        State.CallRecord placed = server.state().calls.get(server.state().calls.size() - 1);
        assertEquals(uid, placed.uid);
        // %2B decodes to "+", and the server records +8613912345601 as the called number.
        assertTrue(placed.states.toString(), placed.states.containsKey("+8613912345601"));
    }

    @Test
    public void whenTheStandInAsksFirstOnlyAConfirmPlacesTheCall() {
        String uid = login("13700000004");
        // With no packages and no gift left on the account, the server asks a question first
        // instead of placing the call.
        State.Account account = server.state().account(uid);
        account.packages.clear();
        account.gift = 0;
        // The count of server call records before dialling, used to show that nothing is placed
        // until the confirm.
        int before = server.state().calls.size();
        DialActivity dial = openDial();
        type(dial, R.id.num_0, R.id.num_1, R.id.num_0, R.id.num_8, R.id.num_8, R.id.num_8,
                R.id.num_8, R.id.num_8, R.id.num_8, R.id.num_8, R.id.num_8);
        dial.dialInputNumber();
        CallActivity call = Tests.open(CallActivity.class, Tests.nextStarted(CallActivity.class));
        // Waits until a dialog both exists and is showing; the server call count is still
        // unchanged at that point.
        Tests.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(before, server.state().calls.size());

        // Confirming the question sends the call, which adds exactly one server record.
        confirmLatestDialog();
        Tests.waitUntil(() -> CallManager.getInstance().getCallId() != null);
        assertEquals(before + 1, server.state().calls.size());
        assertTrue(Tests.describe(call.getWindow().getDecorView())
                .contains(call.getString(R.string.dial_waiting_back_call_connect)));
    }

    @Test
    public void ownAnswerNumberAndShortNumbersAreRefused() {
        login("13700000005");
        DialActivity dial = openDial();
        // 13700000005 is this account's own answer number, so dialling it is refused with a toast.
        type(dial, R.id.num_1, R.id.num_3, R.id.num_7, R.id.num_0, R.id.num_0, R.id.num_0,
                R.id.num_0, R.id.num_0, R.id.num_0, R.id.num_0, R.id.num_5);
        dial.dialInputNumber();
        assertEquals("不能拨打自己的接听号码", ShadowToast.getTextOfLatestToast());

        dial.clearInputText();
        // Seven ordinary digits count as too short and give calling_number_error, and no call is
        // started.
        type(dial, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5, R.id.num_6, R.id.num_7);
        dial.dialInputNumber();
        assertEquals(dial.getString(R.string.calling_number_error), ShadowToast.getTextOfLatestToast());
        assertNull(CallManager.getInstance());

        // The service number and star codes are short but allowed.
        dial.clearInputText();
        // 80089 and then *12 pass despite their length; after each dial, CallManager's first call
        // item holds that number.
        type(dial, R.id.num_8, R.id.num_0, R.id.num_0, R.id.num_8, R.id.num_9);
        dial.dialInputNumber();
        assertEquals("80089", CallManager.getInstance().getCallItems().get(0).getNumber());
        dial.clearInputText();
        type(dial, R.id.num_star, R.id.num_1, R.id.num_2);
        dial.dialInputNumber();
        assertEquals("*12", CallManager.getInstance().getCallItems().get(0).getNumber());
    }

    @Test
    public void callLogObserverReloadsOnResumeAndStopsOnDestroy() {
        DialActivity dial = openDial();
        ExpandableListView log = (ExpandableListView) dial.findViewById(R.id.dialer_call_logs_listView);
        // No calls were added, so the log starts with no groups.
        assertEquals(0, log.getExpandableListAdapter().getGroupCount());

        tab.pause();
        // The row is added while the tab is paused; after the idle delivers the change, the resume
        // must show the new group.
        PhoneDataProvider.addCall(resolver, "13855556666", CallLog.Calls.INCOMING_TYPE,
                System.currentTimeMillis(), 5);
        shadowOf(Looper.getMainLooper()).idle();
        tab.resume();
        assertEquals(1, log.getExpandableListAdapter().getGroupCount());

        // Destroying the tab must unregister its call-log observer, leaving none on the CallLog
        // URI.
        tab.pause().stop().destroy();
        assertTrue(shadowOf(resolver).getContentObservers(CallLog.Calls.CONTENT_URI).isEmpty());
    }

    /** The self-scrolling view waits at its end and at the top without holding up the main thread. */
    @Test
    public void autoScrollWaitsWithoutHoldingUpTheMainThread() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AutoScrollView scroll = new AutoScrollView(screen);
        TextView content = new TextView(screen);
        // A 220-high text inside a 200-high scroll view leaves 20 pixels to scroll, giving the
        // view an end to wait at.
        content.setHeight(220);
        scroll.addView(content);
        screen.setContentView(scroll, new ViewGroup.LayoutParams(100, 200));
        // Ten seconds of looper time must pass in under two real seconds, so the view's waits have
        // to be scheduled on the looper rather than block it.
        long start = System.nanoTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(Duration.ofNanos(System.nanoTime() - start).toMillis() < 2000);
    }

    /** The self-scrolling text draws the text that it is given, in its text colour. */
    @Test
    public void autoScrollTextDrawsItsText() {
        AutoScrollTextView view = new AutoScrollTextView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setText("余额不足");
        // Gives the view a 300 by 40 size so that onDraw has bounds to draw in.
        view.layout(0, 0, 300, 40);
        List<String> drawn = new ArrayList<>();
        // This Canvas subclass records each drawText call as the text plus its paint colour in
        // hex, so exactly one entry with the view's current text colour is expected.
        view.onDraw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text + " " + Integer.toHexString(paint.getColor()));
            }
        });
        assertEquals(List.of("余额不足 " + Integer.toHexString(view.getCurrentTextColor())), drawn);
    }
}

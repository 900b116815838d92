/*
 * Runs the app's start under Robolectric against a stub server. The launcher's WelcomeActivity
 * starts the library's WelcomeActivity (the splash); opening the splash's intent starts
 * MainActivity, which start() opens and returns. The first-run test prints the main screen and its
 * DIAL tab, then waits for the background login and the cached lists. The other tests check the
 * main screen's SMS blocker through ordered broadcasts, and that a saved account is used and then
 * cleared.
 */
package net.ot24.et.sqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telephony.SmsMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ot24.et.Tests;
import net.ot24.et.db.SDB;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.call.DialActivity;
import net.ot24.et.sqtlib.ui.tab.TabTag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;
import stubserver.StubServer;

/**
 * The start: the launcher hands on to the splash, which registers or logs in through the server
 * stand-in and then opens the main screen. Printing the main screen makes this the README's start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = Tests.startServer();
        Tests.resetMemory();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MainActivity start() {
        // Two classes share the simple name WelcomeActivity, so both are written fully qualified.
        Robolectric.buildActivity(net.ot24.et.sqt.ui.WelcomeActivity.class).setup();
        Intent splash = Tests.nextStarted(net.ot24.et.sqtlib.ui.WelcomeActivity.class);
        // Opening the splash runs its register-or-login step, which starts the main screen fetched
        // next.
        Tests.open(net.ot24.et.sqtlib.ui.WelcomeActivity.class, splash);
        return Tests.open(MainActivity.class, Tests.nextStarted(MainActivity.class));
    }

    @Test
    public void firstStartRegistersAndReachesTheMainScreen() {
        MainActivity main = start();
        // The main screen opens on the DIAL tab.
        assertEquals(TabTag.DIAL.name(), main.getTabHost().getCurrentTabTag());
        DialActivity dial = Tests.openTab(main, DialActivity.class);
        System.out.println("---- main screen (first-run guide over the tabs) ----\n"
                + Tests.describe(main.getWindow().getDecorView())
                + "---- its DIAL tab ----\n" + Tests.describe(dial.getWindow().getDecorView()));

        // Registration finishes in the background, so the test waits rather than asserting right
        // after the screens open.
        Tests.waitUntil(() -> AppConfig.isLoggedIn());
        assertNotNull(server.state().account(AppConfig.getUid()));
        // Both the shop list and the skin list must be cached in SDB.
        Tests.waitUntil(() -> SDB.get("shop_list") != null && SDB.get("nowSkinABList") != null);
    }

    /** The main screen's SMS blocker: an empty list blocks nothing; after the login check, the
     * senders and body patterns of the account's block list. */
    @Test
    public void smsBlockListBlocksSendersAndPatternsOnly() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        List<String> heard = new ArrayList<>();
        BroadcastReceiver later = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(SmsMessage.createFromPdu((byte[]) ((Object[]) intent.getExtras().get("pdus"))[0])
                        .getMessageBody());
            }
        };
        // At priority -1 this receiver comes after higher-priority receivers of the ordered
        // broadcast, so it hears a message only if none of them aborted it.
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(-1);
        Context app = RuntimeEnvironment.getApplication();
        app.registerReceiver(later, filter);

        // Before any login the block list is empty, so "hello" gets through.
        app.sendOrderedBroadcast(Tests.smsIntent("10690000", "hello"), null);
        // Idling the main looper delivers the broadcast before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        first.destroy();
        State.Account account = server.state().createAccount("13800000003", "123456");
        // Entries are ";"-separated: "10086" blocks by sender and "广告" by body, so only "see you"
        // of the three later messages passes.
        account.smsBlockList = "10086;广告";
        Tests.loginAs(server, account.uid);
        // A second main screen is built after login, so its check loads the account's block list.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the block list reaches AppConfig before sending.
        Tests.waitUntil(() -> !AppConfig.getSmsBlockList().isEmpty());
        for (String[] sms : new String[][] {{"10086", "balance"}, {"10690001", "新品广告"}, {"10690001", "see you"}}) {
            app.sendOrderedBroadcast(Tests.smsIntent(sms[0], sms[1]), null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("hello", "see you"), heard);
    }

    @Test
    public void startWithASavedAccountLogsIn() {
        String uid = server.state().createAccount("13800000002", "654321").uid;
        AppConfig.setSavedAccount(uid);
        AppConfig.setSavedPassword("654321");
        start();
        // The saved account is cleared once the login has used it.
        Tests.waitUntil(() -> AppConfig.getSavedAccount().isEmpty());
        assertEquals(uid, AppConfig.getUid());
        assertTrue(AppConfig.isLoggedIn());
    }
}

package net.ot24.et.sqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
        Robolectric.buildActivity(net.ot24.et.sqt.ui.WelcomeActivity.class).setup();
        Intent splash = Tests.nextStarted(net.ot24.et.sqtlib.ui.WelcomeActivity.class);
        Tests.open(net.ot24.et.sqtlib.ui.WelcomeActivity.class, splash);
        return Tests.open(MainActivity.class, Tests.nextStarted(MainActivity.class));
    }

    @Test
    public void firstStartRegistersAndReachesTheMainScreen() {
        MainActivity main = start();
        assertEquals(TabTag.DIAL.name(), main.getTabHost().getCurrentTabTag());
        DialActivity dial = Tests.openTab(main, DialActivity.class);
        System.out.println("---- main screen (first-run guide over the tabs) ----\n"
                + Tests.describe(main.getWindow().getDecorView())
                + "---- its DIAL tab ----\n" + Tests.describe(dial.getWindow().getDecorView()));

        Tests.waitUntil(() -> AppConfig.isLoggedIn());
        assertNotNull(server.state().account(AppConfig.getUid()));
        Tests.waitUntil(() -> SDB.get("shop_list") != null && SDB.get("nowSkinABList") != null);
    }

    @Test
    public void startWithASavedAccountLogsIn() {
        String uid = server.state().createAccount("13800000002", "654321").uid;
        AppConfig.setSavedAccount(uid);
        AppConfig.setSavedPassword("654321");
        start();
        Tests.waitUntil(() -> AppConfig.getSavedAccount().isEmpty());
        assertEquals(uid, AppConfig.getUid());
        assertTrue(AppConfig.isLoggedIn());
    }
}

package net.ot24.et.logic.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.ot24.et.Tests;
import net.ot24.et.logic.request.EggGetCallback;
import net.ot24.et.logic.request.EggGetRequest;
import net.ot24.et.logic.request.Heard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;

/** Settings that one part writes and another reads under its own name. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Tests.startServer();
        Tests.resetMemory();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eggValuesOfTheReplyReachTheEggScreensGetters() {
        State.Account a = server.state().createAccount("13700000001", "123456");
        a.eggLast = "30积分";
        Tests.loginAs(server, a.uid);
        Heard.send(new EggGetRequest(RuntimeEnvironment.getApplication()), EggGetCallback.class)
                .get("showEggResult");
        assertEquals("积分：50(2次)", AppConfig.getEggIntegral());
        assertEquals("30积分", AppConfig.getEggLast());
        assertTrue(AppConfig.getEggRule().startsWith("每天赠送1次免费砸蛋"));
    }
}

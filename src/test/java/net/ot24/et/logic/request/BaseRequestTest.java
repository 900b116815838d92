/*
 * Drives real requests against StubServer from a plain Activity and checks what reaches the
 * callbacks, AppConfig, the stored User and the dialogs. Heard collects the callback calls by
 * method name with their arguments, which the tests read with get or through calls. Error dialogs
 * are found with ShadowAlertDialog.getLatestAlertDialog, skipping the ProgressDialog, so a test
 * can tell whether a request showed an error or only its progress.
 */
package net.ot24.et.logic.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import net.ot24.et.Tests;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.State;
import stubserver.StubServer;

/**
 * The request contract: the reply's user is stored, server codes reach onError with their title and
 * message, the client's own codes "-1" and "-2", the progress dialog, and the error dialog (shown
 * unless the callback declares onError) with its 301/302 actions.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

    private StubServer server;
    private Activity screen;
    private State.Account account;

    @Before
    public void setUp() {
        server = Tests.startServer();
        Tests.resetMemory();
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Each test gets a fresh account with this phone number and password on StubServer.
        account = server.state().createAccount("13700000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A callback that leaves errors to the request's dialog. */
    private static final UserInfoCallback QUIET = new UserInfoCallback() {
        @Override
        public void onUserInfoUpdated() {
        }
    };

    private AlertDialog errorDialogOf(BaseRequest request) {
        request.execute(QUIET);
        // Waits for a showing dialog that is not the progress dialog, which is the error dialog.
        Tests.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void confirm(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waiting for the dialog to close lets the click's work on the main looper run.
        Tests.waitUntil(() -> !dialog.isShowing());
    }

    @Test
    public void replySavesTheUserBehindAProgressDialog() {
        // start is used so the progress dialog can be checked while the reply is still pending;
        // await then waits for the reply.
        Heard login = Heard.start(new SwitchUserRequest(screen, "CN", account.phone, "123456"),
                SwitchUserCallback.class);
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        login.await();
        assertFalse(progress.isShowing());
        assertEquals("登录成功", login.get("showMessage")[0]);
        assertEquals(account.uid, AppConfig.getUid());
        assertEquals("123456", AppConfig.getPwd());
        assertEquals("1.00", User.getFromDB().getAmount());

        // the stored account goes with the next request
        account.balance = 250;
        Heard.send(new UserInfoTask(screen, false), UserInfoCallback.class).get("onUserInfoUpdated");
        assertEquals("2.50", User.getFromDB().getBalance());
    }

    @Test
    public void serverCodeReachesOnErrorAndTheDialogOnlyWhenTheCallbackHasNone() {
        Heard wrong = Heard.send(new SwitchUserRequest(screen, "CN", account.uid, "654321"),
                SwitchUserCallback.class);
        // onError gets the code, the title and the message, in that order.
        assertArrayEquals(new Object[] { "302", "密码错误", "账号或密码错误，请重新登录" }, wrong.get("onError"));
        assertFalse(AppConfig.isLoggedIn());
        // The latest dialog is still the progress one, so no error dialog was shown.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);

        // The same failure with QUIET, which has no onError, does show the dialog.
        AlertDialog shown = errorDialogOf(new SwitchUserRequest(screen, "CN", account.uid, "654321"));
        assertEquals("密码错误", shadowOf(shown).getTitle().toString());
        assertEquals("账号或密码错误，请重新登录", shadowOf(shown).getMessage().toString());
        shown.dismiss();

        // a request told not to show errors shows none
        boolean[] done = { false };
        new SwitchUserRequest(screen, "CN", account.uid, "654321").setShowError(false)
                .execute(new SwitchUserCallback() {
                    @Override
                    public void showMessage(String msg) {
                    }

                    @Override
                    public void onFinish() {
                        done[0] = true;
                    }
                });
        Tests.waitUntil(() -> done[0]);
        // setShowError(false) suppresses the dialog even though this callback has no onError.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void code302LogsInAgainAnd301LogsOut() {
        Tests.loginAs(server, account.uid);
        // A wrong stored password makes the next request fail with 302; confirming starts
        // LoginActivity and keeps the uid.
        AppConfig.setPwd("654321");
        confirm(errorDialogOf(new UserInfoTask(screen, false)));
        assertNotNull(Tests.nextStarted(LoginActivity.class));
        assertEquals(account.uid, AppConfig.getUid());

        // An unknown uid is answered with 301: confirming starts LoginActivity, logs out and
        // clears the password.
        AppConfig.setUid("99999999");
        AlertDialog unknown = errorDialogOf(new UserInfoTask(screen, false));
        assertEquals("账号不存在", shadowOf(unknown).getTitle().toString());
        confirm(unknown);
        assertNotNull(Tests.nextStarted(LoginActivity.class));
        assertFalse(AppConfig.isLoggedIn());
        assertEquals("", AppConfig.getPwd());
    }

    @Test
    public void refusedConnectionIsMinusOneAndUnreadableReplyMinusTwo() throws Exception {
        Tests.loginAs(server, account.uid);
        // With the server stopped, the connection is refused and the client reports "-1".
        server.stop();
        Heard refused = Heard.send(new UserInfoTask(screen, false), UserInfoCallback.class);
        assertArrayEquals(new Object[] { "-1", "提示", "网络连接失败，请稍后重试" }, refused.get("onError"));

        // a page that is not the server's JSON, as a captive portal would answer
        HttpServer portal = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8724), 0);
        portal.createContext("/", ex -> {
            byte[] page = "<html>请先登录网络</html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        portal.start();
        try {
            Heard unreadable = Heard.send(new UserInfoTask(screen, false), UserInfoCallback.class);
            assertArrayEquals(new Object[] { "-2", "提示", "服务器返回的数据无法识别" }, unreadable.get("onError"));
        } finally {
            // It is stopped in finally so the port is free for the next test even when the
            // assertion fails.
            portal.stop(0);
        }
    }

    @Test
    public void cancelledProgressDropsTheReply() {
        Heard heard;
        // The stand-in answers only once it has its State, so the reply comes after the cancel.
        synchronized (server.state()) {
            heard = Heard.start(new SwitchUserRequest(screen, "CN", account.uid, "123456"),
                    SwitchUserCallback.class);
            ShadowAlertDialog.getLatestAlertDialog().cancel();
        }
        // The loop waits the full 1.5 s so that a late reply would have had time to reach the
        // callbacks.
        long end = System.currentTimeMillis() + 1500;
        Tests.waitUntil(() -> System.currentTimeMillis() > end);
        assertTrue(heard.calls.containsKey("onCancel"));
        assertFalse(heard.calls.containsKey("showMessage"));
        assertFalse(AppConfig.isLoggedIn());
    }
}

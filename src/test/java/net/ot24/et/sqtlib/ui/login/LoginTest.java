/*
 * Runs the login screens under Robolectric against a StubServer started for each test: logging in,
 * registering with an SMS code, binding a number, and recovering a password. Helpers fill
 * EditTexts, click and idle the main looper, wait for a showing dialog by its message text, and
 * broadcast SMS intents built by Tests.smsIntent. codeScreen walks the registration screen through
 * to the code screen, which tests then fill by hand or through an SMS. Results are read from
 * AppConfig, from activities caught with Tests.nextStarted, and from server state such as accounts
 * and the last SMS or code sent to a number.
 */
package net.ot24.et.sqtlib.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import net.ot24.et.App;
import net.ot24.et.Tests;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.setting.more.GetPwdActivity;
import net.ot24.et.sqtlib.ui.tab.TabTag;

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
 * Login, registration with the SMS code, binding a phone number and password recovery, against
 * the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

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

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles so the work a click handler posts, such as showing a dialog, runs before
        // returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a showing dialog whose message holds the text (a progress dialog comes first). */
    private static AlertDialog dialogSaying(String text) {
        // A one-element array lets the lambda hand the dialog out, as captured locals must be
        // effectively final.
        AlertDialog[] found = new AlertDialog[1];
        Tests.waitUntil(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // String.valueOf turns a missing message into "null", so a dialog with no message
            // never matches a real text.
            if (d != null && d.isShowing() && String.valueOf(shadowOf(d).getMessage()).contains(text)) {
                found[0] = d;
                return true;
            }
            return false;
        });
        return found[0];
    }

    /**
     * Opens a fresh LoginActivity on every call, so each format case starts from an empty screen.
     */
    private LoginActivity login(String account, String pwd) {
        LoginActivity login = Tests.open(LoginActivity.class, new Intent());
        type(login, R.id.login_name_input, account);
        type(login, R.id.login_pwd_input, pwd);
        click(login, R.id.login_login_btn);
        return login;
    }

    /** An SMS as the radio hands it on: one GSM deliver PDU, UCS-2 text. */
    private static void receiveSms(String from, String text) {
        // The intent is broadcast to the whole application; idling lets the registered receivers
        // run before returning.
        RuntimeEnvironment.getApplication().sendBroadcast(Tests.smsIntent(from, text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks for a registration code for the number; the code screen opens for it. */
    private static RegisterVerifyActivity codeScreen(String phone) {
        RegisterManuActivity manu = Tests.open(RegisterManuActivity.class, new Intent());
        type(manu, R.id.register_num_edit, phone);
        click(manu, R.id.register_register_btn);
        // The confirm dialog names the number; pressing OK sends the code request.
        dialogSaying(phone).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent verifyIntent = Tests.nextStarted(RegisterVerifyActivity.class);
        // The code screen receives the number under INTENT_NUMBER.
        assertEquals(phone, verifyIntent.getStringExtra("INTENT_NUMBER"));
        return Tests.open(RegisterVerifyActivity.class, verifyIntent);
    }

    @Test
    public void newNumberRegistersWithTheSmsCodeThenLogsInWithItsPassword() {
        String phone = "13700000011";
        RegisterVerifyActivity verify = codeScreen(phone);
        // the stand-in's SMS arrives and fills the code in
        receiveSms("10690000", server.lastSmsTo(phone));
        // The filled-in code equals lastCodeTo, the code the server issued.
        assertEquals(server.lastCodeTo(phone), verify.codeEdit.getText().toString());
        click(verify, R.id.bindnum_verify_btn);
        // a first registration: the guide opens, and the password comes by SMS
        Tests.nextStarted(RegistedGuideActivity.class);
        State.Account account = server.state().accountByPhone(phone);
        assertEquals(account.uid, AppConfig.getUid());
        // The account's new password is part of the latest SMS to the number.
        assertTrue(server.lastSmsTo(phone).contains(account.pwd));
        assertTrue(verify.isFinishing());

        // Logging out clears the login and starts LoginActivity, which is then taken from the
        // started intents.
        App.account.logout();
        assertFalse(AppConfig.isLoggedIn());
        Tests.nextStarted(LoginActivity.class);
        // The number serves as the account name, with the password from the SMS.
        LoginActivity login = login(phone, account.pwd);
        Tests.nextStarted(MainActivity.class);
        assertEquals(account.uid, AppConfig.getUid());
        assertEquals(account.pwd, AppConfig.getPwd());
        assertTrue(login.isFinishing());
    }

    /** No account is handed over before its code is checked; a new registration moves the main
     * screen to the recharge tab. */
    @Test
    public void aWrongCodeLeavesTheAccountAndANewOneOpensTheRechargeTab() {
        String uid = server.state().createAccount("13700000018", "123456").uid;
        server.state().createAccount("13700000019", "654321");
        // The logged-in uid must survive a wrong code given for another existing account's number.
        Tests.loginAs(server, uid);
        MainActivity main = Tests.open(MainActivity.class, new Intent());
        RegisterVerifyActivity verify = codeScreen("13700000019");
        assertEquals(uid, AppConfig.getUid());
        // A code typed by hand in place of the one the server issued.
        verify.codeEdit.setText("000000");
        click(verify, R.id.bindnum_verify_btn);
        dialogSaying("验证码错误");
        assertEquals(uid, AppConfig.getUid());

        // A number with no account yet: verifying its code registers it and switches the main
        // screen's tab to RECHARGE.
        String phone = "13700000020";
        verify = codeScreen(phone);
        verify.codeEdit.setText(server.lastCodeTo(phone));
        click(verify, R.id.bindnum_verify_btn);
        Tests.nextStarted(RegistedGuideActivity.class);
        assertEquals(TabTag.RECHARGE.name(), main.getTabHost().getCurrentTabTag());
    }

    @Test
    public void wrongPasswordShowsTheServersDialog() {
        String uid = server.state().createAccount("13700000012", "123456").uid;
        // The uid serves as the account name; the server answers the wrong password with a dialog,
        // and the screen stays open.
        LoginActivity login = login(uid, "654321");
        dialogSaying("账号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(AppConfig.isLoggedIn());
    }

    /** The account must be 5 to 13 letters or digits, the password 6 to 12; the account is checked first. */
    @Test
    public void accountAndPasswordFormatChecks() {
        String badNumber = RuntimeEnvironment.getApplication().getString(R.string.number_format_err);
        String badPwd = RuntimeEnvironment.getApplication().getString(R.string.modify_password_length_error);
        // Each row is account, password and expected message: empty, 4-character, 14-character and
        // dashed accounts, a 4-character account with an empty password, then 5- and 13-character
        // passwords and one holding "#".
        String[][] cases = {
            {"", "123456", badNumber},
            {"1234", "123456", badNumber},
            {"12345678901234", "123456", badNumber},
            {"1380000-001", "123456", badNumber},
            {"1234", "", badNumber},
            {"12345", "12345", badPwd},
            {"1234567890123", "1234567890123", badPwd},
            {"12345", "12345#", badPwd},
        };
        for (String[] c : cases) {
            login(c[0], c[1]);
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(c[0] + "/" + c[1], shown.isShowing());
            assertEquals(c[0] + "/" + c[1], c[2], String.valueOf(shadowOf(shown).getMessage()));
            // Dismissing leaves no showing dialog, so the next case must show its own.
            shown.dismiss();
        }
        assertFalse(AppConfig.isLoggedIn());
        // the bounds themselves pass: the request goes and the stand-in answers
        String uid = server.state().createAccount("", "abcdef123456").uid;
        login(uid, "abcdef123456");
        Tests.nextStarted(MainActivity.class);
        assertEquals(uid, AppConfig.getUid());
    }

    @Test
    public void boundNumberShowsOnTheSuccessPanel() {
        // An account with an empty phone, which the bind is to set.
        State.Account account = server.state().createAccount("", "123456");
        Tests.loginAs(server, account.uid);
        // The bind screen gets the account's uid and password through these two extras.
        Intent intent = new Intent().putExtra("INTENT_MOBLIE", account.uid).putExtra("INTENT_PASSSWORD", "123456");
        BindNumActivity bind = Tests.open(BindNumActivity.class, intent);

        type(bind, R.id.bind_verify_num_edit, "13700000013");
        click(bind, R.id.bind_verify_code_btn);
        // The countdown starts once the code request is answered; while it runs, the button reads
        // 秒后重新获取 and cannot be clicked.
        Tests.waitUntil(() -> bind.countDownTimer != null);
        assertTrue(bind.codeButton.getText().toString().endsWith("秒后重新获取"));
        assertFalse(bind.codeButton.isClickable());

        type(bind, R.id.bind_verify_code_edit, server.lastCodeTo("13700000013"));
        click(bind, R.id.bind_num_btn);
        // A successful bind hides the verify layout and shows the success panel with the number.
        Tests.waitUntil(() -> bind.successTipLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bind.verifyLayout.getVisibility());
        assertEquals("您的账号为：13700000013",
                ((TextView) bind.findViewById(R.id.bind_success_account_tip)).getText().toString());
        assertEquals("13700000013", server.state().account(account.uid).phone);
        // the countdown was ended: the code button works again
        assertTrue(bind.codeButton.isClickable());
    }

    /** A wrong code and an empty number are refused; nothing is bound. */
    @Test
    public void bindRefusesAnEmptyNumberAndAWrongCode() {
        State.Account account = server.state().createAccount("", "123456");
        Tests.loginAs(server, account.uid);
        Intent intent = new Intent().putExtra("INTENT_MOBLIE", account.uid).putExtra("INTENT_PASSSWORD", "123456");
        BindNumActivity bind = Tests.open(BindNumActivity.class, intent);
        // A number of blanks only is refused as empty with 绑定号码不能为空.
        type(bind, R.id.bind_verify_num_edit, "  ");
        click(bind, R.id.bind_verify_code_btn);
        dialogSaying("绑定号码不能为空");

        type(bind, R.id.bind_verify_num_edit, "13700000014");
        click(bind, R.id.bind_verify_code_btn);
        Tests.waitUntil(() -> bind.countDownTimer != null);
        String code = server.lastCodeTo("13700000014");
        // Picks a code that surely differs from the one issued.
        type(bind, R.id.bind_verify_code_edit, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.bind_num_btn);
        dialogSaying("验证码错误");
        assertEquals(View.GONE, bind.successTipLayout.getVisibility());
        // The server account's phone stays empty.
        assertEquals("", server.state().account(account.uid).phone);
    }

    @Test
    public void forgottenPasswordIsSentToThePhone() {
        State.Account account = server.state().createAccount("13700000015", "246810");
        // The ACCOUNT extra fills in the account, and the forget button passes it on to
        // GetPwdActivity.
        LoginActivity login = Tests.open(LoginActivity.class,
                new Intent().putExtra("ACCOUNT", "13700000015"));
        click(login, R.id.login_forget_pwd_btn);
        Intent intent = Tests.nextStarted(GetPwdActivity.class);
        assertEquals("13700000015", intent.getStringExtra("ACCOUNT"));

        GetPwdActivity getPwd = Tests.open(GetPwdActivity.class, intent);
        assertEquals(View.GONE, getPwd.findViewById(R.id.forget_tip_layout).getVisibility());
        click(getPwd, R.id.forget_ok_btn);
        Tests.waitUntil(() -> getPwd.findViewById(R.id.forget_tip_layout).getVisibility() == View.VISIBLE);
        // The server sends the account's existing password to the phone, and lastCodeTo holds it
        // as the latest code for that number.
        assertEquals(account.pwd, server.lastCodeTo("13700000015"));
    }

    /** Registration refuses an empty number and the number already set as the answer number. */
    @Test
    public void registrationChecksTheNumberFirst() {
        RegisterManuActivity manu = Tests.open(RegisterManuActivity.class, new Intent());
        // With the number field empty, the toast shows number_format_empty.
        click(manu, R.id.register_register_btn);
        assertEquals(manu.getString(R.string.number_format_empty), ShadowToast.getTextOfLatestToast());

        State.Account account = server.state().createAccount("13700000016", "123456");
        Tests.loginAs(server, account.uid);
        // This number is the logged-in account's own answer number, so a dialog shows and no SMS
        // is sent to it.
        type(manu, R.id.register_num_edit, "13700000016");
        click(manu, R.id.register_register_btn);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(server.lastSmsTo("13700000016"));
    }

    /** Only an SMS that speaks of a code fills the field, and only with a run of six or more digits. */
    @Test
    public void smsAutoFillTakesOnlyACode() {
        RegisterVerifyActivity verify = Tests.open(RegisterVerifyActivity.class,
                new Intent().putExtra("INTENT_NUMBER", "13700000017"));
        // Six digits, but the SMS does not speak of a code, so the field stays empty.
        receiveSms("10690000", "您的余额为123456元");
        assertEquals("", verify.codeEdit.getText().toString());
        // The SMS speaks of a code, but its run of five digits is too short.
        receiveSms("10690000", "验证码12345");
        assertEquals("", verify.codeEdit.getText().toString());
        // Speaks of a code and holds six digits, so 654321 fills the field.
        receiveSms("10690000", "654321（注册验证码），请勿告诉他人。");
        assertEquals("654321", verify.codeEdit.getText().toString());

        // after the code is checked the screen stops listening
        verify.unregisterSmsReceiver();
        receiveSms("10690000", "验证码888888");
        assertEquals("654321", verify.codeEdit.getText().toString());
    }
}

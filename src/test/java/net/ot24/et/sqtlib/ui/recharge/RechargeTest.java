/*
 * Runs the recharge flows end to end under Robolectric against a stub server. Each test logs a
 * fresh account in, opens the RECHARGE tab or a payment screen, and drives it with touches and
 * clicks. It then checks two things: what the user sees (dialogs, toasts, started screens, whether
 * a screen finishes) and what the server recorded (balance, orders, paykeys, SMS text). The
 * helpers touchRow, resultDialog, message and started read results from Robolectric's shadows.
 * After a dialog button is clicked, the main looper has to be idled before finishing state or
 * started screens can be checked.
 */
package net.ot24.et.sqtlib.ui.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mm.purchasesdk.b_2;

import net.ot24.et.Tests;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.alipay.MobileSecurePayer;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.login.BindNumActivity;
import net.ot24.et.sqtlib.ui.login.LoginActivity;
import net.ot24.et.sqtlib.ui.recharge.purchase.PurchaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/**
 * The RECHARGE tab against the server stand-in: a recharge card, Alipay, the mobile-market SDK and
 * SMS pay. The billing stand-ins answer unpaid, so no order is ever paid here.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * A new server per test, started in setUp and stopped in tearDown, so orders and balances
     * never carry over between tests.
     */
    private StubServer server;
    /**
     * The logged-in account that every charge goes to, except where a test switches to another
     * login.
     */
    private State.Account account;

    @Before
    public void setUp() {
        server = Tests.startServer();
        Tests.resetMemory();
        // MobileSecurePayer and b_2 are reset too, because the tests read the last order each one
        // recorded and a static value left from an earlier test would satisfy the waits at once.
        MobileSecurePayer.reset();
        b_2.reset();
        // A phone number is set so the pay rows pass the bound-phone check; the binding test makes
        // its own account with an empty phone.
        account = server.state().createAccount("13800138000", "123456");
        Tests.loginAs(server, account.uid);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The RECHARGE tab with one of its rows touched (down, then up). */
    private ChargeActivity touchRow(int rowId) {
        // setup() runs the activity through create, start and resume, so the tab host exists
        // before Tests.openTab switches to the RECHARGE tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChargeActivity charge = Tests.openTab(main, ChargeActivity.class);
        // The row is driven with raw MotionEvents, a down and then an up, rather than
        // performClick, so its touch handling sees a complete press.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            // obtain(downTime, eventTime, action, x, y, metaState): both events are placed at (1,
            // 1), inside the row, with the current uptime.
            charge.findViewById(rowId).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        }
        return charge;
    }

    /** Waits for a shown dialog other than a progress dialog. */
    private static AlertDialog resultDialog() {
        // A request first shows a ProgressDialog, and that is also the latest dialog; it is
        // skipped so the wait ends only on the result dialog, and isShowing rules out one already
        // dismissed.
        Tests.waitUntil(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && !(d instanceof ProgressDialog) && d.isShowing();
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog d) {
        // String.valueOf turns a missing message into "null", so an equality check fails with a
        // readable value instead of throwing.
        return String.valueOf(shadowOf(d).getMessage());
    }

    /** The screens started since the last call, by class name. */
    private static List<String> started() {
        List<String> names = new ArrayList<>();
        // getNextStartedActivity removes each intent as it returns it, so this drains the queue
        // and a second call lists only screens started after the first.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
            // An intent with no component is recorded by its own text, so it can never equal an
            // activity class name.
            names.add(i.getComponent() == null ? String.valueOf(i) : i.getComponent().getClassName());
        }
        return names;
    }

    private ChargeEntryActivity cardEntry() {
        touchRow(R.id.charge_mobile_layout);
        // The row only starts the entry screen; Tests.open builds it from that started intent so
        // the test can type into it.
        return Tests.open(ChargeEntryActivity.class, Tests.nextStarted(ChargeEntryActivity.class));
    }

    private static void enterCard(Activity entry, String serial, String pwd) {
        ((EditText) entry.findViewById(R.id.charge_serial_number_editview)).setText(serial);
        ((EditText) entry.findViewById(R.id.charge_password_editview)).setText(pwd);
        entry.findViewById(R.id.charge_ok_button).performClick();
    }

    @Test
    public void aRechargeCardIsRefusedWithTheServersMessage() {
        ChargeEntryActivity entry = cardEntry();
        // The title shows the mobile-card text, confirming that the row opened the entry in card
        // mode.
        assertEquals(entry.getString(R.string.charge_mobile_card),
                ((TextView) entry.findViewById(R.id.charge_title)).getText().toString());
        // These numbers were never registered with the server, so it refuses them and its message
        // is shown as it stands.
        enterCard(entry, "1234567890", "87654321");
        AlertDialog d = resultDialog();
        assertEquals("充值卡无效或已使用", message(d));
        // A refusal leaves the entry open for a retry and the balance at 0.
        assertFalse(entry.isFinishing());
        assertEquals(0, server.state().account(account.uid).balance);
    }

    @Test
    public void aCardTheTestMadeValidIsChargedAndClosesTheEntryWithOk() {
        // Card amounts are in hundredths: 3000 here appears in the dialog as 30.00 and is added to
        // the balance as 3000.
        server.state().addValidCard("1111222233", "44445555", 3000);
        ChargeEntryActivity entry = cardEntry();
        enterCard(entry, "1111222233", "44445555");
        AlertDialog d = resultDialog();
        assertEquals("充值成功30.00元", message(d));
        assertEquals(3000, server.state().account(account.uid).balance);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the click's dismissal and finish, which are queued on the main looper,
        // before the finishing state and RESULT_OK are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
    }

    @Test
    public void anEmptyCardNumberShowsTheThrottledHintAndSendsNothing() {
        ChargeEntryActivity entry = cardEntry();
        // An empty serial is rejected on the device, with a toast and no request.
        enterCard(entry, "", "87654321");
        assertEquals(entry.getString(R.string.charge_serial_pwd_error), ShadowToast.getTextOfLatestToast());
        // no request: a sent card shows its progress dialog at once
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Throttle check: a second click straight away adds no toast, but after 3 seconds of
        // looper time another click adds exactly one, and still no request is made.
        int shown = ShadowToast.shownToastCount();
        entry.findViewById(R.id.charge_ok_button).performClick();
        assertEquals(shown, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        entry.findViewById(R.id.charge_ok_button).performClick();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anAlipayOrderIsMadeAndItsUnpaidResultShown() {
        touchRow(R.id.charge_alipay_layout);
        AlipyActivity alipay = Tests.open(AlipyActivity.class, Tests.nextStarted(AlipyActivity.class));
        // The ok button asks the server for an order and passes it to MobileSecurePayer, whose
        // answer is the cancel message shown in the dialog.
        alipay.findViewById(R.id.alipay_charge_ok_button).performClick();
        AlertDialog d = resultDialog();
        assertEquals("用户取消", message(d));
        // The server holds a single order at this point, so the first one in the map is the order
        // this click made; 5000 is the screen's preset amount.
        State.Order order = server.state().orders.values().iterator().next();
        assertEquals(5000, order.amount);
        // The order string handed to MobileSecurePayer carries the server order id as
        // out_trade_no, which ties the payment call to that server order.
        assertTrue(MobileSecurePayer.getLastOrderInfo().contains("out_trade_no=\"" + order.id + "\""));
        assertFalse(order.paid);
        assertEquals(0, server.state().account(account.uid).balance);
        assertFalse(alipay.isFinishing());
    }

    @Test
    public void anMmPurchaseIsStartedAndAnsweredUnpaid() {
        touchRow(R.id.charge_purchase_layout);
        PurchaseActivity purchase = Tests.open(PurchaseActivity.class, Tests.nextStarted(PurchaseActivity.class));
        // The purchase outcome is printed to System.out rather than shown in a dialog, so output
        // is captured in memory for the check below.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            purchase.findViewById(R.id.purchase_charge_ok_button).performClick();
            // Waits until b_2 has recorded an order id, then idles so the purchase callback queued
            // on the main looper has printed its line.
            Tests.waitUntil(() -> b_2.getLastOrderId() != null);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restored in finally, so a failed wait does not leave later tests writing into the
            // buffer.
            System.setOut(out);
        }
        State.Order order = server.state().order(b_2.getLastOrderId());
        assertEquals("YOUR_PAYCODE_1", b_2.getLastPaycode());
        // The order the server made carries the same paycode that reached b_2, linking the two.
        assertEquals("YOUR_PAYCODE_1", order.paykey);
        assertFalse(order.paid);
        // The printed line must contain the iap_order text followed by b_2.a(BILL_CANCEL_FAIL); on
        // failure the whole captured output appears in the message.
        assertTrue(printed.toString(), printed.toString().contains(
                purchase.getString(R.string.iap_order) + b_2.a(b_2.BILL_CANCEL_FAIL)));
    }

    @Test
    public void anSmsChargeSendsTheServersListThroughSmsManager() {
        // With no charge type extra, the screen takes its SMS path, and charge_info becomes the
        // start of the message body.
        Intent intent = new Intent().putExtra("charge_info", "sms_charge_balance");
        SmsChargeActivity sms = Tests.open(SmsChargeActivity.class, intent);
        sms.findViewById(R.id.sms_charge_submit_charge).performClick();
        AlertDialog d = resultDialog();
        assertEquals(sms.getString(R.string.alipy_over), String.valueOf(shadowOf(d).getTitle()));
        State.Order order = server.state().orders.values().iterator().next();
        // ShadowSmsManager records the last text sent through SmsManager, so the real message can
        // be checked without a device.
        ShadowSmsManager.TextSmsParams sent = shadowOf(sms.getSystemService(SmsManager.class))
                .getLastSentTextMessageParams();
        assertEquals(server.state().smsGateway, sent.getDestinationAddress());
        // The body is charge_info, '#', then the server's order id, for example
        // "sms_charge_balance#" followed by the id.
        assertEquals("sms_charge_balance#" + order.id, sent.getText());
        assertFalse(order.paid);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sms.isFinishing());
    }

    @Test
    public void everyPayRowNeedsALoginAndABoundPhone() {
        // An account with an empty phone, logged in over the one from setUp, makes the rows ask
        // for a binding.
        State.Account noPhone = server.state().createAccount("", "123456");
        Tests.loginAs(server, noPhone.uid);
        touchRow(R.id.charge_alipay_layout);
        AlertDialog d = resultDialog();
        assertTrue(message(d).contains("绑定"));
        // started() is drained here, so the check after the click sees only what the button
        // started.
        assertFalse(started().contains(AlipyActivity.class.getName()));
        // The positive button leads to BindNumActivity, which appears once the looper is idled.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(started().contains(BindNumActivity.class.getName()));

        // Clearing the uid logs the user out, so the mobile row starts LoginActivity instead of
        // the card entry.
        AppConfig.setUid("");
        touchRow(R.id.charge_mobile_layout);
        // started() is read only once, because a second call would come back empty.
        List<String> names = started();
        assertTrue(names.toString(), names.contains(LoginActivity.class.getName()));
        assertFalse(names.contains(ChargeEntryActivity.class.getName()));
    }

    @Test
    public void anSmsChargeByPaycodeBillsOnlyAnOrderTheServerMade() {
        // a paycode unknown to the stand-in: no order, the SDK is not reached
        Intent intent = new Intent().putExtra(SmsChargeActivity.chargeTypeKey, "2").putExtra("charge_info", "UNKNOWN_PAYCODE");
        SmsChargeActivity sms = Tests.open(SmsChargeActivity.class, intent);
        sms.findViewById(R.id.sms_charge_submit_charge).performClick();
        assertEquals(sms.getString(R.string.sms_context), message(resultDialog()));
        assertTrue(server.state().orders.isEmpty());
        assertNull(b_2.getLastOrderId());

        // the balance screen's paycode
        intent.putExtra("charge_info", "30000780605701");
        sms = Tests.open(SmsChargeActivity.class, intent);
        sms.findViewById(R.id.sms_charge_submit_charge).performClick();
        // This time the server makes the order and b_2 receives its id; the order's paykey is the
        // paycode that was sent.
        Tests.waitUntil(() -> b_2.getLastOrderId() != null);
        State.Order order = server.state().order(b_2.getLastOrderId());
        assertEquals("30000780605701", order.paykey);
        assertEquals(sms.getString(R.string.sms_charge_submitted), message(resultDialog()));
        assertFalse(order.paid);
    }
}

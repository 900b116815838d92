/*
 * Exercises the vthree VIP and package screens under Robolectric against a StubServer. Each test
 * sets the account's grade or packages, logs in, opens a screen and follows it up to the payment
 * step. Payments never complete: payByPlugin checks that the order reached both the server and
 * MobileSecurePayer, and the tests check that grade, VIP end and package end are unchanged. setUp
 * and tearDown reset the payer as well as the server. The last test drives the home-screen widget
 * through Robolectric's AppWidgetManager shadow.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.time.LocalDate;

import net.ot24.et.App;
import net.ot24.et.Tests;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.alipay.MobileSecurePayer;
import net.ot24.et.sqtlib.ui.WelcomeActivity;
import net.ot24.et.sqtlib.ui.setting.account.vthree.adapter.ExampleAppWidgetProvider;
import net.ot24.et.sqtlib.ui.setting.account.vthree.packageCharge.PackageInChargeActivity;
import net.ot24.et.sqtlib.ui.setting.account.vthree.vipin.VipExtendActivity;
import net.ot24.et.sqtlib.ui.setting.account.vthree.vipin.VipUpdateActivity;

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
 * The vthree account screens against the server stand-in: VIP privileges, upgrade and extend,
 * the package list and its charge, and the home-screen widget.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    private StubServer server;
    private State.Account account;

    @Before
    public void setUp() {
        server = Tests.startServer();
        Tests.resetMemory();
        // The payer's last order info is read through a static call, so it is cleared both before
        // and after each test; otherwise one test's order could satisfy the next test's wait.
        MobileSecurePayer.reset();
        account = server.state().createAccount("13800006666", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
        MobileSecurePayer.reset();
    }

    private void vip(int grade) {
        // A grade with an end date 30 days out; the VIP screen shows that date and offers renewal.
        account.vipGrade = grade;
        account.vipUntil = LocalDate.now().plusDays(30);
    }

    private State.Pkg addPackage(String name, int minutesLeft, int days) {
        State.Pkg p = new State.Pkg();
        p.pid = "p" + name.hashCode();
        p.name = name;
        p.info = name;
        p.colour = "3c8dbc";
        // The total is fixed at 100, so only minutesLeft varies; the cancel test uses 0 left.
        p.minutesTotal = 100;
        p.minutesLeft = minutesLeft;
        p.end = LocalDate.now().plusDays(days);
        account.packages.add(p);
        return p;
    }

    /** The VIP screen, loaded; its button opens the link that the stand-in names. */
    private Vip2VThreeActivity openVip() {
        Tests.loginAs(server, account.uid);
        Vip2VThreeActivity screen = Tests.open(Vip2VThreeActivity.class, new Intent());
        // The button becomes visible only once the server's reply has loaded.
        Tests.waitUntil(() -> screen.vipButton.getVisibility() == View.VISIBLE);
        return screen;
    }

    private ExpandableListView openPackages(int rows) {
        Tests.loginAs(server, account.uid);
        PackageVThreeActivity screen = Tests.open(PackageVThreeActivity.class, new Intent());
        ExpandableListView list = screen.findViewById(R.id.package_ExpandableListView);
        // The row count includes the new account's trial package.
        Tests.waitUntil(() -> list.getChildCount() == rows);
        return list;
    }

    /** Taps the pay-by-plugin entry; the order goes to the stand-in and then to the payer. */
    private State.Order payByPlugin(Activity screen) {
        screen.findViewById(R.id.charge_alipay_layout).performClick();
        // The tap places an order with the server, and the order info reaching MobileSecurePayer
        // marks the hand-off.
        Tests.waitUntil(() -> MobileSecurePayer.getLastOrderInfo() != null);
        // Runs the main thread's posted work, so any result from the hand-off has landed before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first order the server holds; each test places only one.
        State.Order order = server.state().orders.values().iterator().next();
        // The payer's info must name that order by out_trade_no, which ties the payment to the
        // server's order.
        assertTrue(MobileSecurePayer.getLastOrderInfo().contains("out_trade_no=\"" + order.id + "\""));
        // Unpaid: the order stays open and the screen stays, without RESULT_OK.
        assertFalse(order.paid);
        assertFalse(screen.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return order;
    }

    @Test
    public void vipScreenShowsLevelTermsAndPrices() {
        vip(1);
        Vip2VThreeActivity screen = openVip();

        // The end date is printed with LocalDate.toString.
        assertEquals("VIP1 有效期至 " + account.vipUntil, screen.vipTopView.getText().toString());
        // One grid cell per VIP level, three in all.
        Tests.waitUntil(() -> screen.vipItemsGrid.getChildCount() == 3);
        assertEquals("VIP1\n亲情号码1个、专属头像\n10.00元/月\nVIP2\n亲情号码2个、专属主题\n20.00元/月\n"
                + "VIP3\n亲情号码3个、通话9折\n30.00元/月\n", Tests.describe(screen.vipItemsGrid));
        assertEquals("续费VIP", screen.vipButton.getText().toString());
        // As VIP1 the button offers renewal, and the screen leaves the level and the per-level
        // upgrade and extend prices in App.RequestParams, which are read back here.
        assertEquals("1", App.RequestParams.get("viplevel"));
        assertArrayEquals(new String[] {"0.00", "20.00", "30.00"}, (String[]) App.RequestParams.get("upgradeNeed"));
        assertArrayEquals(new String[] {"10.00", "30.00", "60.00", "120.00"},
                (String[]) App.RequestParams.get("extendNeed"));
    }

    @Test
    public void upgradeReachesThePaymentStepAndStaysUnpaid() {
        Vip2VThreeActivity vipScreen = openVip();
        // With grade 0 the button offers opening VIP.
        assertEquals("开通VIP", vipScreen.vipButton.getText().toString());
        vipScreen.vipButton.performClick();
        VipUpdateActivity screen = Tests.open(VipUpdateActivity.class, Tests.nextStarted(VipUpdateActivity.class));
        assertEquals("¥10", ((TextView) screen.findViewById(R.id.packagein_price)).getText().toString());

        State.Order order = payByPlugin(screen);
        // ¥10 is 1000 in hundredths; the grade stays 0 because nothing was paid.
        assertEquals(1000, order.amount);
        assertEquals(0, account.vipGrade);
    }

    /** The server's description is HTML with a colour: its page gets it as written (as URL text,
     * the "#" would start a fragment and cut it). */
    @Test
    public void upgradeShowsTheServersDescriptionAsWritten() {
        openVip().vipButton.performClick();
        VipUpdateActivity screen = Tests.open(VipUpdateActivity.class, Tests.nextStarted(VipUpdateActivity.class));
        WebView page = screen.findViewById(R.id.packagein_down_infoweb);
        // The HTML is read from the last loadDataWithBaseURL call, so the "#" in the colour must
        // arrive intact.
        assertEquals("<font color=\"#e60012\">VIP1至VIP3每月价格</font>",
                shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void extendReachesThePaymentStepAndStaysUnpaid() {
        vip(1);
        openVip().vipButton.performClick();
        VipExtendActivity screen = Tests.open(VipExtendActivity.class, Tests.nextStarted(VipExtendActivity.class));
        assertEquals("¥30", ((TextView) screen.findViewById(R.id.packagein_price)).getText().toString());

        State.Order order = payByPlugin(screen);
        // ¥30 is 3000 in hundredths; vipUntil stays 30 days out because the order is unpaid.
        assertEquals(3000, order.amount);
        assertEquals(LocalDate.now().plusDays(30), account.vipUntil);
    }

    @Test
    public void packageChargeReachesThePaymentStepAndStaysUnpaid() {
        State.Pkg trial = account.packages.get(0);
        ExpandableListView list = openPackages(2);
        // The renew button of row 1 leads to the charge for the trial package.
        View renew = list.getChildAt(1).findViewById(R.id.view_package_renew_img);
        assertEquals(View.VISIBLE, renew.getVisibility());
        renew.performClick();
        Intent started = Tests.nextStarted(PackageInChargeActivity.class);
        PackageInChargeActivity screen = Tests.open(PackageInChargeActivity.class, started);
        assertEquals("充值免费延长新用户体验包有效期",
                ((TextView) screen.findViewById(R.id.packagein_packageinfo)).getText().toString());
        assertEquals("¥50", ((TextView) screen.findViewById(R.id.packagein_price)).getText().toString());

        State.Order order = payByPlugin(screen);
        // ¥50 is 5000. order.extend names the trial package, whose end stays 7 days out because
        // the order is unpaid.
        assertEquals(5000, order.amount);
        assertEquals(trial.pid, order.extend);
        assertEquals(LocalDate.now().plusDays(7), trial.end);
    }

    @Test
    public void packageListShowsAndExpandsThePackages() {
        addPackage("季度包", 100, 60);
        ExpandableListView list = openPackages(3);
        // Described from the list's parent, so the current-package header above the list is
        // included.
        String shown = Tests.describe((View) list.getParent());
        assertTrue(shown, shown.contains("当前使用：默认套餐\n默认套餐\n当前套餐\n勾选套餐后，通话时优先使用该套餐\n"));
        assertTrue(shown, shown.contains("新用户体验包\n剩余：\n30\n到期时间：\n" + LocalDate.now().plusDays(7) + " \n"));
        assertTrue(shown, shown.contains("季度包\n剩余：\n100\n到期时间：\n" + LocalDate.now().plusDays(60) + " \n"));

        // Clicking group 2 toggles it: expanded after one click, collapsed after the next.
        list.performItemClick(list.getChildAt(2), 2, 0);
        assertTrue(list.isGroupExpanded(2));
        list.performItemClick(list.getChildAt(2), 2, 0);
        assertFalse(list.isGroupExpanded(2));
    }

    /** In the vthree list an inactive package has the delete button, which cancels it. */
    @Test
    public void packageListCancelsAPackage() {
        // An added package with no minutes left. Row 2 must show its delete button; row 1, the
        // trial package, must not.
        State.Pkg used = addPackage("旧套餐", 0, 20);
        ExpandableListView list = openPackages(3);
        View delete = list.getChildAt(2).findViewById(R.id.view_package_del_img);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.view_package_del_img).getVisibility());

        delete.performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定取消该套餐吗？", shadowOf(confirm).getMessage().toString());
        // Confirming cancels it on the server: the list shrinks from 3 rows to 2, and the toast
        // names the package.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Tests.waitUntil(() -> list.getChildCount() == 2);
        assertEquals("已取消套餐：旧套餐", ShadowToast.getTextOfLatestToast());
        assertFalse(account.packages.contains(used));
        assertFalse(Tests.describe(list).contains("旧套餐"));
    }

    /** The check area of a row acts on that row's box, not on the last row built. */
    @Test
    public void packageCheckAreaActsOnTheTappedRow() {
        // The trial package is made active. The check-area tap must keep it active, and the box
        // tap unchecks it, storing "0".
        account.packageId = account.packages.get(0).pid;
        ExpandableListView list = openPackages(2);

        list.getChildAt(0).findViewById(R.id.package_check_layout).performClick();
        assertEquals(account.packageId, User.getFromDB().getPackageId());

        list.getChildAt(0).findViewById(R.id.view_package_check).performClick();
        assertEquals("0", User.getFromDB().getPackageId());
    }

    @Test
    public void widgetUpdateBindsTheButtonToTheAppsStart() {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // createWidget inflates the layout and runs the provider's update, which binds the button.
        int id = shadowOf(manager).createWidget(ExampleAppWidgetProvider.class, R.layout.myappwidget);

        shadowOf(manager).getViewFor(id).findViewById(R.id.button).performClick();
        // The click fires the bound intent, and the next started activity must be WelcomeActivity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
    }
}

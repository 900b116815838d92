package net.ot24.et.sqtlib.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import net.ot24.et.App;
import net.ot24.et.Tests;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.base.WebMessage;
import net.ot24.et.sqtlib.ui.call.CallActivity;
import net.ot24.et.sqtlib.ui.login.LoginActivity;
import net.ot24.et.sqtlib.ui.login.RegisterManuActivity;
import net.ot24.et.sqtlib.ui.setting.account.ipcallnew.GiftActivity;
import net.ot24.et.sqtlib.ui.setting.account.ipcallnew.VipnumActivity;
import net.ot24.et.sqtlib.ui.setting.account.vthree.BalanceVThreeActivity;
import net.ot24.et.sqtlib.ui.setting.account.vthree.PackageVThreeActivity;
import net.ot24.et.sqtlib.ui.setting.account.vthree.Vip2VThreeActivity;
import net.ot24.et.sqtlib.ui.setting.account.vthree.packageCharge.PackageInChargeActivity;
import net.ot24.et.sqtlib.ui.setting.account.vthree.vipin.VipExtendActivity;
import net.ot24.et.sqtlib.ui.setting.account.vthree.vipin.VipUpdateActivity;
import net.ot24.et.sqtlib.ui.setting.appset.HigherSettingActivity;
import net.ot24.et.sqtlib.ui.setting.other.CallStatistics;
import net.ot24.et.sqtlib.ui.setting.other.ChargeAdvisoryActivity;
import net.ot24.et.sqtlib.ui.setting.other.RecommedTipActivity;
import net.ot24.et.sqtlib.ui.setting.shop.ShopLocalActivity;
import net.ot24.et.sqtlib.ui.setting.shop.ShopLocalDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * LinkRouter's ejump:// links, each followed to the screen it starts (class, extras, request
 * code; the screen then opens) or the dialog it shows; and AppNavigator's starts. Every start
 * must name a declared screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkRouterTest {

    /**
     * link, started screen, request code (-1: a plain start), extras as "key=value" ("null": absent),
     * and for the main screen the tab it opens on.
     */
    private static final Object[][] SCREENS = {
        {"ejump://activity.prefer", ChargeAdvisoryActivity.class, -1, ""},
        {"ejump://activity.pay", MainActivity.class, -1, "what=activity.pay", "RECHARGE"},
        {"ejump://activity.persional", MainActivity.class, -1, "what=activity.persional", "SETTING"},
        {"ejump://activity.task", MainActivity.class, -1, "what=activity.task", "SETTING"},
        {"ejump://activity.registed", RegisterManuActivity.class, -1, "what=activity.task"},
        {"ejump://activity.dial", MainActivity.class, -1, "what=dial", "DIAL"},
        {"ejump://activity.recommed", RecommedTipActivity.class, -1, ""},
        {"ejump://activity.balance", BalanceVThreeActivity.class, -1, ""},
        {"ejump://activity.package.recommed", CallStatistics.class, -1, ""},
        // any case matches; values keep theirs; a pair without exactly one "=" is dropped
        {"EJUMP://Activity.Package.Extend?pid=P1&name=Month30&extend=a=b", PackageInChargeActivity.class, 222,
            "pid=P1 pname=Month30 extend=null"},
        {"ejump://activity.package.receive", GiftActivity.class, -1, ""},
        {"ejump://activity.package", PackageVThreeActivity.class, -1, ""},
        {"ejump://activity.shop?from=Banner", ShopLocalActivity.class, -1, "from=Activity_Banner"},
        {"ejump://activity.shop", ShopLocalActivity.class, -1, "from=Activity_null"},
        {"ejump://activity.vip", Vip2VThreeActivity.class, -1, ""},
        {"ejump://activity.vip.setnum", VipnumActivity.class, -1, ""},
        {"ejump://activity.vip.update", VipUpdateActivity.class, 234, ""},
        {"ejump://activity.vip.extend", VipExtendActivity.class, 234, ""},
        {"ejump://localshop.detail?id=SHOP&from=Top", ShopLocalDetailActivity.class, -1, "id=SHOP from=Activity_Top"},
        {"see ejump://browser.out?url=http://localhost:8724/files/vip.html", WebMessage.class, -1,
            "url=http://localhost:8724/files/vip.html"},
    };

    /** link, dialog title, the texts it shows. */
    private static final String[][] DIALOGS = {
        {"ejump://dialog.vipinfo.mark", "VIP专属标志", "普通用户\n荣耀黄金（VIP1）\n璀璨钻石（VIP2）\n最强王者（VIP3）\n"},
        {"ejump://dialog.vipinfo.skin", "VIP专属皮肤", "默认皮肤\n荣耀黄金皮肤（VIP1）\n璀璨钻石皮肤（VIP2）\n最强王者皮肤（VIP3）\n"},
        {"ejump://dialog.vipinfo.service", "VIP专属客服", "普通客服\n客服组长（VIP1）\n运营专员（VIP2）\n产品经理（VIP3）\n"},
        {"ejump://dialog.vipinfo.package?vip1=9.9折", "VIP套餐折扣", "无折扣\n9.9折\n9.5折（VIP2）\n9.0折（VIP3）\n"},
        {"ejump://dialog.vipinfo.diy?title=Gold&vip0=A&vip3=D", "Gold", "A\nD\n"},
        {"ejump://dialog.info?title=Note&msg=Hello", "Note", "Hello"},
    };

    /**
     * Started per test and stopped in tearDown; it serves the account, the shop list and the VIP
     * page's prices.
     */
    private StubServer server;

    /** the screen that follows the links. */
    private Activity from;

    @Before
    public void setUp() {
        server = Tests.startServer();
        Tests.resetMemory();
        // Makes Robolectric reject a start of any activity not declared in the manifest, which
        // enforces the class Javadoc's rule.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A logged-in account, so screens that read the account can open.
        Tests.loginAs(server, server.state().createAccount("13800000071", "123456").uid);
        // A plain, set-up Activity; its shadow records every start the links make.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void linksOpenTheirScreens() {
        // "SHOP" in a link or its extras is replaced with the id of the server's first shop.
        String shopId = server.state().shop.get(0).id;
        for (Object[] row : SCREENS) {
            String link = ((String) row[0]).replace("SHOP", shopId);
            // Clears earlier starts, including those of screens opened in the previous row.
            drainStarted();
            assertTrue(link, LinkRouter.handleEjumpLink(link, from));
            // Plain starts are read here too; the assertion below expects them with request code
            // -1.
            IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
            Intent intent = started.intent;
            assertEquals(link, ((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            assertEquals(link, row[2], started.requestCode);
            // With limit -1 an empty extras column yields one empty string, which the check below
            // skips.
            for (String extra : ((String) row[3]).replace("SHOP", shopId).split(" ", -1)) {
                if (!extra.isEmpty()) {
                    // Splits at the first "=" only, so a value keeps any later "="; the value
                    // "null" means the extra must be absent.
                    String[] kv = extra.split("=", 2);
                    assertEquals(link, "null".equals(kv[1]) ? null : kv[1], intent.getStringExtra(kv[0]));
                }
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) row[1];
            Activity opened = Tests.open(screen, intent);
            // Only main-screen rows carry the fifth column, the expected tab.
            if (row.length > 4) {
                assertEquals(link, row[4], ((MainActivity) opened).getTabHost().getCurrentTabTag());
            }
            if (screen == Vip2VThreeActivity.class) {
                // the VIP page's reply holds the prices that the update and extend screens show
                Tests.waitUntil(() -> App.RequestParams.get("extendNeed") != null);
            }
        }
    }

    @Test
    public void linksShowTheirDialogs() {
        for (String[] row : DIALOGS) {
            assertTrue(row[0], LinkRouter.handleEjumpLink(row[0], from));
            // The latest dialog is the one this row's link just showed.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(row[0], dialog.isShowing());
            assertEquals(row[0], row[1], String.valueOf(shadowOf(dialog).getTitle()));
            // Dialogs with their own view (the VIP tables) are compared by describe's text, one
            // line per item; the others by their message.
            String shown = shadowOf(dialog).getView() != null ? Tests.describe(shadowOf(dialog).getView())
                    : String.valueOf(shadowOf(dialog).getMessage());
            assertEquals(row[0], row[2], shown);
            // Dismissed so the next row's dialog is the one read.
            dialog.dismiss();
        }
    }

    @Test
    public void unknownLinksAreHandledOthersAreNot() {
        drainStarted();
        // An unknown ejump target still counts as handled: it only shows the task_error toast.
        // Web, empty and null links return false.
        assertTrue(LinkRouter.handleEjumpLink("ejump://activity.moon", from));
        assertEquals(from.getString(R.string.task_error), ShadowToast.getTextOfLatestToast());
        assertFalse(LinkRouter.handleEjumpLink("http://localhost:8724/files/vip.html", from));
        assertFalse(LinkRouter.handleEjumpLink("", from));
        assertFalse(LinkRouter.handleEjumpLink(null, from));
        // None of these links started a screen.
        assertEquals(null, shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void secureAndUpperCaseWebLinksInTextOpenTheBrowser() {
        TextView text = new TextView(from);
        // Covers an https link and an upper-case HTTP scheme.
        text.setText(Html.fromHtml("<a href=\"https://localhost:8724/files/vip.html\">a</a>"
                + " <a href=\"HTTP://localhost:8724/files/vip.html\">b</a>"));
        LinkStyler.applyLinkStyle(from, text);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // After styling, both anchors are clickable spans.
        assertEquals(2, links.length);
        drainStarted();
        for (ClickableSpan link : links) {
            link.onClick(text);
            Intent started = shadowOf(from).getNextStartedActivity();
            // A missing start compares as null, so the failure names the expected class instead of
            // throwing.
            assertEquals(WebMessage.class.getName(), started == null ? null : started.getComponent().getClassName());
        }
    }

    @Test
    public void navigatorStartsItsScreens() {
        follow(App.navigator::startLogin, LoginActivity.class);
        follow(App.navigator::startRegister, RegisterManuActivity.class);
        follow(App.navigator::startHigherSetting, HigherSettingActivity.class);
        Intent[] call = new Intent[1];
        // startCall returns the intent it started, which must be the one follow read back.
        assertEquals(follow(() -> call[0] = App.navigator.startCall(), CallActivity.class), call[0]);
        // getMainIntent only builds the intent; the test opens it directly.
        Intent main = App.navigator.getMainIntent(RuntimeEnvironment.getApplication());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Tests.open(MainActivity.class, main);
    }

    /** Runs the start, checks the new task it began and opens its screen. */
    private Intent follow(Runnable start, Class<? extends Activity> type) {
        drainStarted();
        start.run();
        // Navigator starts are read from the application's shadow, not from's.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Tests.open(type, i);
        return i;
    }

    /** Forgets the screens started so far (the start's guide, the screens a screen opens). */
    private void drainStarted() {
        // Each call pops one recorded start; both loops run until their queues are empty.
        while (shadowOf(from).getNextStartedActivity() != null) {
        }
        while (shadowOf(from).getNextStartedActivityForResult() != null) {
        }
    }
}

/*
 * Drives the local shop screens in Robolectric against a StubServer whose State holds the account
 * and the shop items, so tests set balance, stock or end times on that state, then check both what
 * the screens show and what the state holds afterwards. setUp builds a new server, calls
 * Tests.resetMemory, creates one account and logs in as it, and tearDown stops the server, so each
 * test starts from the same account and catalogue. The detail and buy helpers hold the waits these
 * screens need, since the item loads after the screen opens and a purchase shows a progress dialog
 * before its answer.
 */
package net.ot24.et.sqtlib.ui.setting.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.time.LocalDateTime;

import net.ot24.et.Tests;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.link.LinkRouter;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.setting.account.vthree.PackageVThreeActivity;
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

/** The local shop against the server stand-in: its list, an item's detail, buying. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private StubServer server;
    /**
     * Balances are kept in hundredths: 1234 is shown as 12.34 and 300 as 3.00. Tests write to this
     * object directly and read it back after a purchase.
     */
    private State.Account account;

    @Before
    public void setUp() {
        server = Tests.startServer();
        Tests.resetMemory();
        // The account must exist in the server state before loginAs, which logs in with its uid.
        account = server.state().createAccount("13800138000", "123456");
        Tests.loginAs(server, account.uid);
    }

    @After
    public void tearDown() {
        // Stopped after every test; the next setUp starts a new server with fresh state.
        server.stop();
    }

    private static String text(View screen, int id) {
        // The cast fails if the id names a view that is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The detail screen as the shop list opens it, loaded. */
    private ShopLocalDetailActivity detail(String id) {
        // The extras copy what the shop list sends on a tap, as the first test checks for the
        // banner route: the item id and a from value naming where the shop was opened and which
        // tab.
        Intent intent = new Intent().putExtra("id", id).putExtra("from", "SettingNewActivity_localshop_a");
        ShopLocalDetailActivity d = Tests.open(ShopLocalDetailActivity.class, intent);
        // shopItem stays null until the item's reply has been handled, so without this wait the
        // views would still be empty.
        Tests.waitUntil(() -> d.shopItem != null);
        return d;
    }

    private static AlertDialog buy(ShopLocalDetailActivity d) {
        d.shop_local_detail_buy.performClick();
        // The click first shows a ProgressDialog; the wait passes over it and returns once the
        // latest dialog is a non-null AlertDialog of another kind, which is the answer.
        Tests.waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theShopListsItsGroupsAndItemsAndOpensOne() {
        account.balance = 1234;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The link must be handled and must start ShopLocalActivity, which nextStarted picks up;
        // its from=banner carries through to the detail's from extra further down.
        assertTrue(LinkRouter.handleEjumpLink("ejump://activity.shop?from=banner", main));
        ShopLocalActivity shop = Tests.open(ShopLocalActivity.class, Tests.nextStarted(ShopLocalActivity.class));
        // The groups load asynchronously; an empty grid means the reply has not been handled yet.
        Tests.waitUntil(() -> shop.gridAdapter.getCount() > 0);
        View screen = shop.getWindow().getDecorView();
        assertEquals("12.34", text(screen, R.id.shop_local_balance));
        assertEquals("通话套餐", text(screen, R.id.shop_local_package_a));
        assertEquals("VIP会员", text(screen, R.id.shop_local_package_b));
        assertEquals("● 积分与限量", text(screen, R.id.shop_local_package_c));
        assertEquals(2, shop.serviceAdapter.getCount());

        GridView grid = shop.shop_local_p1_gridview;
        // The row is built with no view to reuse, so its text reflects the adapter's current first
        // item.
        View first = shop.gridAdapter.getView(0, null, grid);
        assertEquals("60分钟通话包", text(first, R.id.item_shop_local_name));
        // Tab B swaps the grid's items for the VIP group with no new wait, so position 0 now reads
        // VIP1 月卡.
        shop.shop_local_package_b.performClick();
        View vip = shop.gridAdapter.getView(0, null, grid);
        assertEquals("VIP1 月卡", text(vip, R.id.item_shop_local_name));
        grid.performItemClick(vip, 0, 0);

        Intent opened = Tests.nextStarted(ShopLocalDetailActivity.class);
        assertEquals("201", opened.getStringExtra("id"));
        // The from value joins the opener, the route from the link and the tab letter:
        // MainActivity, banner, localshop, b.
        assertEquals("MainActivity_banner_localshop_b", opened.getStringExtra("from"));
        ShopLocalDetailActivity d = Tests.open(ShopLocalDetailActivity.class, opened);
        Tests.waitUntil(() -> d.shopItem != null);
        assertEquals("VIP1 月卡", d.shop_local_detail_name.getText().toString());
        assertEquals("10.00", d.shop_local_detail_price.getText().toString());
        assertTrue(d.shop_local_detail_buy.isEnabled());
    }

    @Test
    public void buyingCostsTheBalanceOrShowsTheRefusal() {
        account.balance = 300;
        // Item 101 costs 5.00, so 300 hundredths are not enough.
        ShopLocalDetailActivity d = detail("101");
        AlertDialog refused = buy(d);
        assertEquals("余额不足", String.valueOf(shadowOf(refused).getTitle()));
        assertEquals("需要5.00元，当前余额3.00元", String.valueOf(shadowOf(refused).getMessage()));
        // A refusal takes nothing from the balance and keeps the detail screen open.
        assertEquals(300, account.balance);
        assertFalse(d.isFinishing());
        refused.dismiss();

        // 2000 covers the 500 price: 2000 - 500 leaves 1500, shown as 15.00, and the package is
        // added to the account's packages.
        account.balance = 2000;
        AlertDialog bought = buy(d);
        assertEquals("购买成功：60分钟通话包，余额15.00元", String.valueOf(shadowOf(bought).getMessage()));
        assertEquals(1500, account.balance);
        assertTrue(account.packages.stream().anyMatch(p -> p.name.equals("60分钟通话包")));
        bought.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the OK click queued there before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(d.isFinishing());
    }

    @Test
    public void aLinkInTheDetailOpensItsScreen() {
        ShopLocalDetailActivity d = detail("101");
        Spanned text = (Spanned) d.shop_local_detail_detail.getText();
        // The detail text of item 101 carries exactly one link span; calling its onClick stands
        // for a tap and must start PackageVThreeActivity.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(d.shop_local_detail_detail);
        Tests.nextStarted(PackageVThreeActivity.class);
    }

    @Test
    public void withoutALoginBuyingOnlyOffersTheLogin() {
        ShopLocalDetailActivity d = detail("101");
        // The uid is cleared only after the item has loaded, so the screen is full but the buy
        // click finds no login and answers at once with the login tip.
        AppConfig.setUid("");
        d.shop_local_detail_buy.performClick();
        AlertDialog d2 = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(d.getString(R.string.setting_login_tip), String.valueOf(shadowOf(d2).getMessage()));
        d2.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Tests.nextStarted(LoginActivity.class);
        // Stock stays at 100, so nothing was ordered.
        assertEquals(100, server.state().shopItem("101").stock);
    }

    @Test
    public void theDetailCountsDownToTheEndAndASoldOutItemCannotBeBought() {
        // 2 days 3 h 30 min ahead gives the zero-padded fields 02 and 03; the extra 30 minutes
        // keep the hour at 03 through the time that passes before the screen reads the clock.
        server.state().shopItem("101").end = LocalDateTime.now().plusDays(2).plusHours(3).plusMinutes(30);
        ShopLocalDetailActivity d = detail("101");
        assertEquals(View.VISIBLE, d.shop_local_detail_time_view.getVisibility());
        assertEquals("02", d.shop_local_detail_time_day.getText().toString());
        assertEquals("03", d.shop_local_detail_time_h.getText().toString());

        server.state().shopItem("102").stock = 0;
        // Stock 0 on item 102 turns the buy button into a disabled 已售罄.
        ShopLocalDetailActivity soldOut = detail("102");
        assertEquals("已售罄", soldOut.shop_local_detail_buy.getText().toString());
        assertFalse(soldOut.shop_local_detail_buy.isEnabled());
    }

    @Test
    public void anItemPastItsEndShowsTheTimerAtZero() {
        // A past end leaves the countdown at zero rather than negative and disables buying even
        // though item 101 has stock.
        server.state().shopItem("101").end = LocalDateTime.now().minusDays(1);
        ShopLocalDetailActivity d = detail("101");
        assertEquals(View.VISIBLE, d.shop_local_detail_time_view.getVisibility());
        assertEquals("00", d.shop_local_detail_time_day.getText().toString());
        assertEquals("00", d.shop_local_detail_time_s.getText().toString());
        assertFalse(d.shop_local_detail_buy.isEnabled());
    }
}

/*
 * Drives the account screens of the ipcallnew build end to end under Robolectric against a
 * StubServer. Each test seeds the server's State.Account, logs in through Tests.loginAs, opens a
 * screen and waits for the text or rows that the server's replies produce. setUp starts a fresh
 * server, clears stored memory and creates the account before every test, and tearDown stops the
 * server, so no state carries from one test to the next. Helpers read views and dialogs, walk view
 * trees and move the paused main-looper clock. The tests then check the shown text, the server's
 * account fields and the stored User row after each action.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.ot24.et.App;
import net.ot24.et.Tests;
import net.ot24.et.logic.entity.GiftTask;
import net.ot24.et.logic.entity.SmsPayData;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.link.LinkRouter;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.adapter.GiftTaskAdapter;
import net.ot24.et.sqtlib.ui.adapter.TaskActionListener;
import net.ot24.et.sqtlib.ui.recharge.SmsChargeActivity;
import net.ot24.et.sqtlib.ui.setting.SettingNewActivity;
import net.ot24.et.sqtlib.ui.setting.account.ipcallnew.GiftActivity;
import net.ot24.et.sqtlib.ui.setting.account.ipcallnew.LotteryEggActivity;
import net.ot24.et.sqtlib.ui.setting.account.ipcallnew.PackageIpcallNewActivity;
import net.ot24.et.sqtlib.ui.setting.account.ipcallnew.VipnumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/**
 * The account screens of the "ipcallnew" build against the server stand-in: balance, package
 * list, family numbers, golden egg and gifts.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Assertions on account fields after a screen acts rely on the server changing these same
     * State objects.
     */
    private StubServer server;
    private State.Account account;

    @Before
    public void setUp() {
        server = Tests.startServer();
        Tests.resetMemory();
        // The new account already holds a 30-minute package at index 0, which several tests count
        // as a list row, and the gift test adds minutes to it.
        account = server.state().createAccount("13800005555", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The id must name a TextView or a subclass; an id missing from the screen gives a
     * NullPointerException on getText.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A package of the account, as the shop would add it. */
    private State.Pkg addPackage(String name, int minutes, int days) {
        State.Pkg p = new State.Pkg();
        // The pid comes from the name's hashCode, so two packages with the same name would share a
        // pid; each test gives its packages distinct names.
        p.pid = "p" + name.hashCode();
        p.name = name;
        p.info = name;
        p.colour = "3c8dbc";
        // A new package starts with all its minutes left, for example 200 of 200.
        p.minutesTotal = p.minutesLeft = minutes;
        // The end date is relative to today, so the date assertions build the same value with
        // LocalDate.now().plusDays.
        p.end = LocalDate.now().plusDays(days);
        // Goes straight into the account's list; tests that add a package after login do it while
        // holding the state's lock.
        account.packages.add(p);
        return p;
    }

    /**
     * Taps a DialogInterface.BUTTON_* button of the most recently shown AlertDialog, then idles
     * the main looper so that work posted by the click, such as a follow-up dialog, has run before
     * the caller asserts.
     */
    private static void clickDialogButton(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog has been shown or the dialog has no message, so waitForText can poll
        // it before a dialog appears.
        CharSequence message = dialog == null ? null : shadowOf(dialog).getMessage();
        return message == null ? null : message.toString();
    }

    /** Waits until the text is the expected one; else fails showing the text there is. */
    private static void waitForText(Supplier<String> text, String expected) {
        try {
            Tests.waitUntil(() -> expected.equals(text.get()));
        } catch (AssertionError e) {
            assertEquals(expected, text.get());
        }
    }

    @Test
    public void balanceShowsBalancePackageMinutesAndPointsAndRefreshes() {
        // Amounts are in hundredths: 1234 shows as 12.34 here, and 5000 shows as 50.00 later.
        account.balance = 1234;
        account.points = 77;
        Tests.loginAs(server, account.uid);
        BalanceActivity screen = Tests.open(BalanceActivity.class, new Intent());

        waitForText(() -> text(screen, R.id.balance_total_amount_item), "基础账户：12.34分钟");
        // The other lines are expected to be filled by the time the balance text shows: 30 is the
        // new account's package and 77 the points set above.
        assertEquals("套餐剩余分钟：30分钟", text(screen, R.id.balance_mypackage_item));
        assertEquals("积分：77", text(screen, R.id.balance_scroe_item));

        // The server may read the state on its own thread; writing under the state's monitor keeps
        // this change from interleaving with code that locks the same object.
        synchronized (server.state()) {
            account.balance = 5000;
        }
        // The title's right button reloads the screen, which must now show 5000 as 50.00.
        screen.findViewById(R.id.view_title_right).performClick();
        waitForText(() -> text(screen, R.id.balance_total_amount_item), "基础账户：50.00分钟");
    }

    /** The login check stores the account's SMS charge offer: a balance below it opens the SMS
     * charge. */
    @Test
    public void aBalanceBelowTheAccountsConditionOpensTheSmsCharge() {
        // 150 is 1.50, below the 5.00 condition, so the balance screen is expected to hand off to
        // the SMS charge.
        account.balance = 150;
        account.smsChargeBelow = "5.00";
        Tests.loginAs(server, account.uid);
        // MainActivity runs the login check, which stores the offer as SmsPayData. The balance
        // screen is opened only once such a row exists, so that the condition is known when it
        // opens.
        Robolectric.buildActivity(MainActivity.class).setup();
        Tests.waitUntil(() -> !App.DatabaseDao.findAll(SmsPayData.class).isEmpty());
        Tests.open(BalanceActivity.class, new Intent());
        // The started intent carries the reason in its charge_info extra.
        assertEquals("sms_charge_balance",
                Tests.nextStarted(SmsChargeActivity.class).getStringExtra("charge_info"));
    }

    /** A stored user row without a balance (never queried) does not stop the screen opening. */
    @Test
    public void balanceScreenOpensOnAnEmptyStoredBalance() {
        Tests.loginAs(server, account.uid);
        User user = User.getFromDB();
        // An empty balance models a user row that no balance query has filled yet.
        user.setBalance("");
        App.DatabaseDao.update(user);

        BalanceActivity screen = Tests.open(BalanceActivity.class, new Intent());
        assertFalse(screen.isFinishing());
        // After the load the screen shows 0.00 and keeps the package store hidden, while the next
        // test, at 12.50, expects it visible.
        waitForText(() -> text(screen, R.id.balance_total_amount_item), "基础账户：0.00分钟");
        assertEquals(View.GONE, screen.findViewById(R.id.package_store).getVisibility());
    }

    /** A balance stored with its currency text, and the blank row of a logged-out user, open the
     * screen (logged out, it goes on to the login). */
    @Test
    public void balanceScreenOpensOnABalanceWithItsCurrencyAndWhenLoggedOut() {
        // Before any login the stored user row is blank: the screen must still open, then finish
        // on its way to the login.
        assertTrue(Tests.open(BalanceActivity.class, new Intent()).isFinishing());
        account.balance = 1250;
        Tests.loginAs(server, account.uid);
        User user = User.getFromDB();
        // The balance is stored as text with a currency suffix rather than as a bare number, and
        // the screen must still open.
        user.setBalance("12.50元");
        App.DatabaseDao.update(user);

        BalanceActivity screen = Tests.open(BalanceActivity.class, new Intent());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.package_store).getVisibility());
    }

    @Test
    public void packageListShowsTheAccountsPackages() {
        addPackage("季度包", 200, 3);
        Tests.loginAs(server, account.uid);
        BalanceActivity balance = Tests.open(BalanceActivity.class, new Intent());
        // Tapping the package line starts the package list; Tests.nextStarted returns that intent,
        // so the list opens with the extras the app sent.
        balance.findViewById(R.id.balance_mypackage_layout).performClick();
        PackageIpcallNewActivity screen = Tests.open(PackageIpcallNewActivity.class,
                Tests.nextStarted(PackageIpcallNewActivity.class));

        ExpandableListView list = screen.findViewById(R.id.package_ExpandableListView);
        // Two rows: the new account's trial package plus the one added.
        Tests.waitUntil(() -> list.getChildCount() == 2);
        String rows = Tests.describe(list);
        // The trial package carries the registration gift (receive link), the other one ends soon
        // (free extension link).
        assertTrue(rows, rows.contains("新用户体验包\n30\n") && rows.contains("领取赠送"));
        // The expected end date uses LocalDate.toString (ISO yyyy-MM-dd), so the row must print
        // the date in that form.
        assertTrue(rows, rows.contains("季度包\n200\n" + LocalDate.now().plusDays(3)) && rows.contains("免费延长"));
    }

    /** A refresh that finds no package hides the list; the refresh on the next resume shows the
     * packages found. */
    @Test
    public void packageListShowsThePackagesFoundAfterAnEmptyRefresh() {
        // With no packages the first refresh finds none, and the title shows the empty text
        // instead of rows.
        account.packages.clear();
        Tests.loginAs(server, account.uid);
        ActivityController<PackageIpcallNewActivity> screen =
                Robolectric.buildActivity(PackageIpcallNewActivity.class, new Intent()).setup();
        waitForText(() -> text(screen.get(), R.id.package_title_name), "暂无赠送");

        synchronized (server.state()) {
            addPackage("季度包", 200, 30);
        }
        // Pausing then resuming runs the refresh on resume, and the list must now hold the one
        // package that was added.
        screen.pause().resume();
        ExpandableListView list = screen.get().findViewById(R.id.package_ExpandableListView);
        Tests.waitUntil(() -> list.getChildCount() == 1);
        assertTrue(Tests.describe(list).startsWith("季度包\n200\n"));
    }

    /**
     * The check area of a row acts on that row's box, not on the last row built (here the
     * active one, which would have made the tapped row active).
     */
    @Test
    public void packageRowListenersActOnTheTappedRow() {
        State.Pkg last = addPackage("季度包", 200, 30);
        // The added package is made active; it is both the last row built and the active one.
        account.packageId = last.pid;
        Tests.loginAs(server, account.uid);
        PackageIpcallNewActivity screen = Tests.open(PackageIpcallNewActivity.class, new Intent());
        ExpandableListView list = screen.findViewById(R.id.package_ExpandableListView);
        Tests.waitUntil(() -> list.getChildCount() == 2);

        // The tap on row 0's check area must leave the stored active id unchanged, still the added
        // package's.
        list.getChildAt(0).findViewById(R.id.package_check_layout).performClick();
        assertEquals(last.pid, User.getFromDB().getPackageId());

        // Tapping row 0's box itself makes the trial package the active one.
        list.getChildAt(0).findViewById(R.id.view_package_check).performClick();
        assertEquals(account.packages.get(0).pid, User.getFromDB().getPackageId());
    }

    @Test
    public void familyNumberIsAddedAndShown() {
        // Grade 2 with a future end date: the screen must show the level-2 string, and its first
        // slot must show the unset text.
        account.vipGrade = 2;
        account.vipUntil = LocalDate.now().plusDays(30);
        Tests.loginAs(server, account.uid);
        VipnumActivity screen = Tests.open(VipnumActivity.class, new Intent());
        TextView first = screen.findViewById(R.id.expand_num_item_phone1);
        assertEquals("点击设置", first.getText().toString());
        assertEquals(screen.getString(R.string.vip_level2), text(screen, R.id.expand_vip_level));

        first.performClick();
        AlertDialog input = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The input dialog's EditText is reached by walking its window's view tree, taking the
        // first EditText found.
        EditText edit = (EditText) find(input.getWindow().getDecorView(), EditText.class);
        edit.setText("13912345678");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        // Once the server accepts, the slot shows the number, the server keeps it in vipnums, and
        // the user row stores it followed by ';'.
        Tests.waitUntil(() -> first.getText().toString().equals("13912345678"));
        assertEquals("家庭号码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[13912345678]", account.vipnums.toString());
        assertEquals("13912345678;", User.getFromDB().getVipnum());
    }

    /** A reply with an empty number stores ";": the screen opens with the slot to set. */
    @Test
    public void familyNumbersOpenOnAStoredListOfSeparatorsOnly() {
        account.vipGrade = 1;
        account.vipUntil = LocalDate.now().plusDays(30);
        Tests.loginAs(server, account.uid);
        User user = User.getFromDB();
        // A stored list with only a separator holds no number, so the first slot must still show
        // the unset text.
        user.setVipnum(";");
        App.DatabaseDao.update(user);

        VipnumActivity screen = Tests.open(VipnumActivity.class, new Intent());
        assertEquals("点击设置", text(screen, R.id.expand_num_item_phone1));
    }

    /**
     * Depth-first, pre-order: returns the view itself if it matches, otherwise the first match
     * among its children in index order, or null when nothing in the tree matches.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * As Tests.waitUntil, moving the clock on a frame at each turn: on the egg screen frames run
     * only then (see openEgg), and drawing waits for them.
     */
    private static void waitMovingTheClock(BooleanSupplier condition) {
        Tests.waitUntil(() -> {
            // Each poll first runs 20 ms of main-looper time, which lets the paused
            // choreographer's frames advance, and only then checks the condition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** The Settings grid's egg entry opens the egg screen with the stand-in's turns and points. */
    private LotteryEggActivity openEgg() {
        Tests.loginAs(server, account.uid);
        // The egg screen is reached through the Settings grid rather than opened directly, so the
        // entry and the intent it starts are covered too.
        SettingNewActivity settings = Tests.open(SettingNewActivity.class, new Intent());
        GridView grid = settings.findViewById(R.id.setting_gridView);
        // The grid fills asynchronously; wait for its first cells before searching.
        Tests.waitUntil(() -> grid.getChildCount() > 0);
        for (int i = 0; i < grid.getCount(); i++) {
            // Every cell whose described text includes the egg label is clicked.
            if (Tests.describe(grid.getChildAt(i)).contains("砸金蛋")) {
                grid.performItemClick(grid.getChildAt(i), i, 0);
            }
        }
        Intent egg = Tests.nextStarted(LotteryEggActivity.class);
        // The egg floats up and down for as long as the screen shows: frames then run only as the
        // test moves the clock on.
        ShadowChoreographer.setPaused(true);
        return Tests.open(LotteryEggActivity.class, egg);
    }

    @Test
    public void eggSpendsAFreeTurnThenPointsAndShowsTheResult() {
        LotteryEggActivity screen = openEgg();
        // The account starts with one free turn for today, as the note shows.
        assertEquals("今日免费1次", text(screen, R.id.lottery_text_note));
        TextView result = screen.findViewById(R.id.lottery_text_result);

        View hammer = screen.findViewById(R.id.lottery_image_hammer);
        screen.findViewById(R.id.lottery_image_egg).performClick();
        // The hammer is hidden once the smash has played out, and the further 5 s lets the result
        // be shown.
        waitMovingTheClock(() -> hammer.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("恭喜获得10积分", result.getText().toString());
        // The free turn is used up and 10 points are added, so the stored user shows 60, meaning
        // the account started at 50.
        assertEquals(0, account.eggFree);
        assertEquals("60", User.getFromDB().getPoint());

        // Retry resets the egg. With no free turn left, the second smash spends points (60 down to
        // 40) and wins nothing.
        screen.findViewById(R.id.lottery_button_retry).performClick();
        screen.findViewById(R.id.lottery_image_egg).performClick();
        waitMovingTheClock(() -> hammer.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("谢谢参与，再接再厉", result.getText().toString());
        assertEquals(40, account.points);
        // The point line then shows 40 together with 2 turns.
        assertEquals("积分：40(2次)", text(screen, R.id.lottery_text_point));
    }

    @Test
    public void eggRefusesWithTheStandInsMessageWhenNoTurnOrPointsAreLeft() {
        // No free turn and 5 points, under the 20 that the refusal names, so the tap must be
        // refused.
        account.eggFree = 0;
        account.points = 5;
        LotteryEggActivity screen = openEgg();

        screen.findViewById(R.id.lottery_image_egg).performClick();
        // String.valueOf turns a missing title into text, so the poll compares without throwing on
        // null.
        waitMovingTheClock(() -> "积分不足".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertEquals("免费次数已用完，积分不足20，快去赚取积分吧", dialogMessage());
        // Nothing was spent or opened, and the egg stays visible for another try.
        assertEquals(5, account.points);
        assertEquals(0, account.eggOpens);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lottery_image_egg).getVisibility());
    }

    /** A row that showed an open task and is reused for a finished one acts on nothing. */
    @Test
    public void aReusedTaskRowOfAFinishedTaskActsOnNothing() {
        GiftTask open = new GiftTask();
        // Status "0" is the open task and "2" the finished one.
        open.setStatus("0");
        GiftTask finished = new GiftTask();
        finished.setStatus("2");
        List<Object> heard = new ArrayList<>();
        // A bare Activity is enough as the context: the adapter is driven directly, without the
        // server.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        GiftTaskAdapter adapter = new GiftTaskAdapter(screen, List.of(open, finished), new TaskActionListener() {
            public void onTaskIdClick(String taskId) {
                heard.add(taskId);
            }

            public void onTaskPositionClick(int position) {
                heard.add(position);
            }
        });
        View row = adapter.getView(0, null, new ListView(screen));
        // Row 0 is built fresh, then passed back as convertView for row 1. assertSame proves the
        // view was reused, so listeners bound for the open task are still attached unless the
        // adapter rebinds them.
        assertSame(row, adapter.getView(1, row, new ListView(screen)));
        row.findViewById(R.id.task_item_linear).performClick();
        row.findViewById(R.id.task_item_text3).performClick();
        // Neither the row nor its task text may reach the listener for the finished task.
        assertEquals(List.of(), heard);
    }

    @Test
    public void giftsAreListedAndOneIsClaimed() {
        // The -1 gift is expired and shows yesterday's date. Together with the account's
        // registration gift, two gifts are listed.
        server.state().addGift(account, account.packages.get(0), "上月礼包", 10, -1);
        Tests.loginAs(server, account.uid);
        Activity from = Tests.open(BalanceActivity.class, new Intent());
        // Opened through the EJump link, so the router's route to GiftActivity is covered.
        LinkRouter.handleEjumpLink("EJump://activity.package.receive", from);
        GiftActivity screen = Tests.open(GiftActivity.class, Tests.nextStarted(GiftActivity.class));

        ExpandableListView list = screen.findViewById(R.id.gift_history_expandablelstview);
        // Four rows: two section headers with one gift under each.
        Tests.waitUntil(() -> list.getChildCount() == 4);
        assertEquals("可领取的礼包\n新用户礼包60分钟\n(" + LocalDate.now().plusDays(7) + ")\n"
                + "已领取或已过期的礼包\n上月礼包\n(" + LocalDate.now().minusDays(1) + ")\n", Tests.describe(list));

        // Row 1 is the claimable gift under the first header.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals("确定领取该礼包吗？", dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForText(AccountTest::dialogMessage, "领取成功：新用户体验包增加60分钟");
        // The trial package had 30 minutes, and the claimed 60 bring it to 90.
        assertEquals(90, account.packages.get(0).minutesLeft);
        assertTrue(account.gifts.get(0).claimed);

        // Confirming the success dialog must close the screen with result code 1.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        assertEquals(1, shadowOf(screen).getResultCode());
    }
}

/*
 * Drives the contact tab inside MainActivity under Robolectric, with a StubServer and an account
 * that setUp creates and logs in. Contacts added through PhoneDataProvider fill the list, and the
 * customer-service row opens CustomerActivity to exchange messages with the server. Messages
 * placed in server state reach notifications and the message centre, and the backup button sends
 * the phone's contacts to the server account. Server replies are awaited with Tests.waitUntil;
 * waitForDialog finds the dialog whose message holds an expected text, and confirmLatestDialog
 * presses its OK. tearDown resets memory before stopping the server, so no call or login state
 * leaks.
 */
package net.ot24.et.sqtlib.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.App;
import net.ot24.et.Tests;
import net.ot24.et.logic.call.manager.CallManager;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.setting.account.MessageCenterActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.provider.PhoneDataProvider;
import stubserver.State;
import stubserver.StubServer;

/**
 * The contact tab: the phone's contacts, a call to one, the customer-service messages with the
 * server stand-in, and the contacts backup to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    private StubServer server;
    private ContentResolver resolver;
    /**
     * The uid of the account made in setUp; stored messages, sent messages and backups are checked
     * against it.
     */
    private String uid;

    @Before
    public void setUp() {
        server = Tests.startServer();
        Tests.resetMemory();
        resolver = Tests.phoneData();
        // Answer number 13600000001 with password 123456, logged in before any tab opens.
        uid = server.state().createAccount("13600000001", "123456").uid;
        Tests.loginAs(server, uid);
    }

    @After
    public void tearDown() {
        // No call is left in progress for the next test class.
        Tests.resetMemory();
        server.stop();
    }

    private ContactActivity openContactTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tests.openTab brings the tab up inside the main screen's tab host.
        return Tests.openTab(main, ContactActivity.class);
    }

    /** The message of the latest shown dialog that is not a progress dialog. */
    private static String waitForDialog(String containing) {
        // A one-element array lets the lambda hand the message out, since captured locals must be
        // effectively final.
        String[] message = new String[1];
        Tests.waitUntil(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // A dialog with no message reads as null and does not end the wait.
            CharSequence m = d == null ? null : shadowOf(d).getMessage();
            message[0] = m == null ? null : m.toString();
            // The wait ends only when the latest dialog is showing and its message holds the text;
            // that message is then returned.
            return d != null && d.isShowing() && message[0] != null && message[0].contains(containing);
        });
        return message[0];
    }

    private static void confirmLatestDialog() {
        // Presses OK and idles so the confirmed action has started before the test waits again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void contactTabListsTheProviderContactsSearchesAndCallsOne() {
        PhoneDataProvider.addContact(resolver, "王五", "13500000005");
        PhoneDataProvider.addContact(resolver, "赵六", "13500000006");
        ContactActivity tab = openContactTab();
        ListView list = (ListView) tab.findViewById(R.id.contact_listView);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = Tests.describe(list);
        // Besides the provider contacts, the list holds the customer-service entry.
        assertTrue(shown, shown.contains("王五") && shown.contains("赵六")
                && shown.contains(tab.getString(R.string.contact_customerservice)));

        ((EditText) tab.findViewById(R.id.contact_search_edit)).setText("赵");
        shadowOf(Looper.getMainLooper()).idle();
        shown = Tests.describe(tab.getWindow().getDecorView());
        assertTrue(shown, shown.contains("找到 1 个联系人") && shown.contains("赵六") && !shown.contains("王五"));

        // Row 0 is the customer-service header; row 1 the one contact left.
        list.performItemClick(null, 1, 1);
        assertEquals("13500000006", CallManager.getInstance().getCallItems().get(0).getNumber());
    }

    @Test
    public void customerScreenLoadsTheStandInsMessagesAndSendsOneThatComesBack() {
        // The newest server message must be unread before the customer screen opens.
        State.Msg welcome = server.state().messages.get(server.state().messages.size() - 1);
        assertFalse(welcome.read);
        ContactActivity tab = openContactTab();
        ((ListView) tab.findViewById(R.id.contact_listView)).performItemClick(null, 0, 0);
        CustomerActivity customer = Tests.open(CustomerActivity.class,
                Tests.nextStarted(CustomerActivity.class));
        ListView list = (ListView) customer.findViewById(R.id.listview);
        Tests.waitUntil(() -> Tests.describe(list).contains(welcome.body));
        // The unread message is marked read at the stand-in and in the store.
        Tests.waitUntil(() -> welcome.read && CustomerActivity.getUnreadCount() == 0);
        // The store keeps exactly one message for this uid, the one loaded from the server.
        assertEquals(1, App.DatabaseDao.findAllByWhere(Msg.class, "uid = ?", uid).size());

        ((EditText) customer.findViewById(R.id.et_sendmessage)).setText("话费怎么查询？");
        // Send goes to the server, and the list then shows both the new message and the earlier
        // one.
        customer.findViewById(R.id.btn_send).performClick();
        Tests.waitUntil(() -> Tests.describe(list).contains("话费怎么查询？"));
        assertTrue(Tests.describe(list).contains(welcome.body));
        // The server's newest message is the one just sent, from this uid.
        State.Msg sent = server.state().messages.get(server.state().messages.size() - 1);
        assertEquals(uid, sent.from);
        assertEquals("话费怎么查询？", sent.body);

        // A tapped message shows its detail.
        list.performItemClick(null, 0, 0);
        waitForDialog(welcome.body);
    }

    /** After the main screen's login check, each new message raises a notification and the marks
     * of the main and contact screens, and shows in the message centre. */
    @Test
    public void newMessagesReachTheUserAfterTheLoginCheck() {
        // Added to server state before the main screen opens, so the login check finds it.
        State.Msg bill = new State.Msg();
        bill.id = "90001";
        bill.owner = uid;
        bill.from = "service";
        bill.to = uid;
        bill.title = "话费提醒";
        bill.body = "本月话费已出账";
        server.state().messages.add(bill);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ContactActivity tab = Tests.openTab(main, ContactActivity.class);
        NotificationManager notifications = tab.getSystemService(NotificationManager.class);
        // The notifications are posted after server replies, so the test waits until the manager
        // holds two.
        Tests.waitUntil(() -> shadowOf(notifications).size() == 2);
        // The CONTACT tab's indicator view carries the new-message mark.
        assertEquals(View.VISIBLE, shadowOf(shadowOf(main.getTabHost()).getSpecByTag("CONTACT"))
                .getIndicatorAsView().findViewById(R.id.main_tab_msg_new).getVisibility());
        assertEquals(View.VISIBLE, tab.newMessageTip.getVisibility());
        // A freshly opened message centre lists the new message's title.
        String centre = Tests.describe(Tests.open(MessageCenterActivity.class, new Intent())
                .getWindow().getDecorView());
        assertTrue(centre, centre.contains("话费提醒"));
    }

    @Test
    public void backupSendsThePhoneContactsAndBringsBackWhatTheStandInHolds() {
        PhoneDataProvider.addContact(resolver, "王五", "13500000005");
        PhoneDataProvider.addContact(resolver, "赵六", "13500000006");
        ContactActivity tab = openContactTab();
        // The first backup asks through a contact_backup_no dialog; confirming sends the phone's
        // contacts.
        tab.findViewById(R.id.contact_update).performClick();
        waitForDialog(tab.getString(R.string.contact_backup_no));
        confirmLatestDialog();
        String result = waitForDialog("备份成功，服务器上共有 2 个联系人");
        // The result dialog lists each contact as its name, two spaces, then its number.
        assertTrue(result, result.contains("王五  13500000005") && result.contains("赵六  13500000006"));
        // The names held by the server account must match in this order.
        assertEquals(names("王五", "赵六"), names(server.state().account(uid)));

        // A contact gone from the phone is taken off the backup the next time.
        resolver.delete(ContactsContract.Contacts.CONTENT_URI,
                ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[] { "王五" });
        tab.findViewById(R.id.contact_update).performClick();
        // This time the question dialog carries 第 1 版 instead of contact_backup_no.
        waitForDialog("第 1 版");
        confirmLatestDialog();
        waitForDialog("备份成功，服务器上共有 1 个联系人");
        // Only the remaining contact is left on the server account.
        assertEquals(names("赵六"), names(server.state().account(uid)));
    }

    private static List<String> names(String... names) {
        return java.util.Arrays.asList(names);
    }

    /**
     * Collects the name field of each stored contact object in the order the account's contacts
     * map gives them; optString yields an empty string when a name is missing.
     */
    private static List<String> names(State.Account account) {
        List<String> names = new ArrayList<String>();
        for (JSONObject item : account.contacts.values()) {
            names.add(item.optString("name"));
        }
        return names;
    }
}

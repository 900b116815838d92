/*
 * Helpers for the Robolectric tests: starting StubServer, registering the fake contacts and call
 * log, running the main looper until a condition holds, picking up started activities, logging an
 * account in, wiping static caches, building screens and SMS intents, and dumping visible text.
 * Replies come on worker threads and are delivered through the main looper, so tests poll with
 * waitUntil instead of reading results right after a call. The test classes call resetMemory in
 * setUp, after startServer.
 */
package net.ot24.et;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.ot24.et.db.SDB;
import net.ot24.et.logic.call.manager.CallManager;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.ui.base.ActivityStack;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.provider.PhoneDataProvider;
import stubserver.StubServer;

/** What the tests share: the server stand-in, waiting on the main looper, the started screens. */
public final class Tests {

    private Tests() {
    }

    /** The server stand-in on the port that config_baseUrl names. */
    public static StubServer startServer() {
        return StubServer.start(8724);
    }

    /** Registers the in-memory contacts and call log (the phone's data) and gives their resolver. */
    public static ContentResolver phoneData() {
        // One provider class is registered under both authorities.
        Robolectric.setupContentProvider(PhoneDataProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(PhoneDataProvider.class, CallLog.AUTHORITY);
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** Runs the main looper until the condition holds (replies arrive from other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // Gives up after 15 seconds of wall time, polling about every 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idling runs the tasks that other threads have posted to the main looper, so the
            // condition sees their results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not met in time");
    }

    /** The next started screen of the class, skipping others; waits for it. */
    public static Intent nextStarted(Class<? extends Activity> type) {
        // A one-element array carries the result out of the lambda, whose captured locals must be
        // effectively final.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Each poll drains the queue of started intents; intents for other classes are
            // consumed and cannot be found by a later call.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Logs the app in as the stand-in's account: its uid and password and its user row. */
    public static User loginAs(StubServer server, String uid) {
        try {
            JSONObject u = server.state().userJson(server.state().account(uid));
            User user = new User();
            // Only String fields whose names appear as keys in the JSON are copied; other fields
            // keep their defaults.
            for (Field f : User.class.getDeclaredFields()) {
                if (f.getType() == String.class && u.has(f.getName())) {
                    f.setAccessible(true);
                    f.set(user, u.getString(f.getName()));
                }
            }
            App.DatabaseDao.save(user);
            // Besides the database row, the uid and password are stored in AppConfig.
            AppConfig.setUid(uid);
            AppConfig.setPwd(user.getPwd());
            return user;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clears what the app keeps in memory between screens, as a new process would. */
    public static void resetMemory() {
        try {
            // The private static caches are reached by reflection, so renaming these fields breaks
            // every test at setup.
            Field values = SDB.class.getDeclaredField("values");
            values.setAccessible(true);
            ((Map<?, ?>) values.get(null)).clear();
            Field replies = net.ot24.et.logic.request.BaseRequest.class.getDeclaredField("replyCache");
            replies.setAccessible(true);
            ((Map<?, ?>) replies.get(null)).clear();
            Field screens = ActivityStack.class.getDeclaredField("activities");
            screens.setAccessible(true);
            ((List<?>) screens.get(ActivityStack.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A call left in progress would make the next start show the call screen.
        if (CallManager.getInstance() != null) {
            CallManager.getInstance().hangUp();
        }
        App.RequestParams.clear();
    }

    /** A screen of the main screen's tabs, with the main screen as its parent (Robolectric's tab
     * host records the tabs but starts none). */
    public static <T extends Activity> T openTab(MainActivity main, Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type);
        // setParent makes getParent of the tab return main before setup runs onCreate.
        shadowOf(c.get()).setParent(main);
        return c.setup().get();
    }

    /** Starts the screen with the intent and brings it to the front. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** An incoming SMS as the phone broadcasts it: one SMS-DELIVER PDU in UCS-2. */
    public static Intent smsIntent(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                       // no service centre address
        pdu.write(0x04);                       // SMS-DELIVER
        // Phone digits are packed two per byte, low nibble first, with an F added when the count
        // is odd: "123" becomes "123F" and then the bytes 0x21 and 0xF3.
        String digits = from.length() % 2 == 1 ? from + "F" : from;
        // The address length counts digits, not bytes.
        pdu.write(from.length());
        pdu.write(0x81);
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00);                       // protocol id
        pdu.write(0x08);                       // UCS-2
        for (int b : new int[] {0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}) {
            pdu.write(b);                      // time stamp
        }
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // In UCS-2 the length is the byte count of the body; write keeps only its low eight bits.
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {pdu.toByteArray()});
        return sms;
    }

    /** The texts that a screen shows, one line each. */
    public static String describe(View view) {
        StringBuilder out = new StringBuilder();
        describe(view, out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add no line; texts appear in depth-first order of the view tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}

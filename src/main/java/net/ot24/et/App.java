/*
 * Holds the process-wide services that the library's screens and requests share, all as static
 * members. EtApplication.onCreate calls init, which fills the entity store and the contacts
 * reader; until then both are null. The application sets navigator and StatisticsReporter.agent
 * itself. Account reaches navigator, so navigator must be set before logout or relogin runs. The
 * nested helpers keep no state of their own beyond the agent field.
 */
package net.ot24.et;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import net.ot24.et.contact.ContactHelper;
import net.ot24.et.db.DB;
import net.ot24.et.define.CallTactic;
import net.ot24.et.define.LogLevel;
import net.ot24.et.define.Navigator;
import net.ot24.et.define.PageEvent;
import net.ot24.et.define.StatisticsAgent;
import net.ot24.et.logic.call.manager.CallManager;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.ui.base.ActivityStack;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppLogger;

/**
 * The base library's facade: the services that the app's screens and requests share. The
 * application hands in the navigator and the statistics agent at start.
 */
public final class App {

    private App() {
    }

    /** The app's navigator (screens of the app that the base library opens). */
    public static Navigator navigator;

    /** The app's SQLite entity store. */
    public static DB DatabaseDao;

    /** Values that one request or screen leaves for another. */
    public static final Map<String, Object> RequestParams = new HashMap<String, Object>();

    /** The activities that are alive. */
    public static final ActivityStack activityManager = ActivityStack.getInstance();

    /** The phone's contacts. */
    public static ContactHelper PhoneContacts;

    /** The stored account. */
    public static final Account account = new Account();

    /**
     * Runs from EtApplication.onCreate, so the store and the contacts reader exist before any
     * screen asks for them.
     */
    static void init(Context context) {
        DatabaseDao = DB.getInstance(context, "sqtdb", 1, null);
        PhoneContacts = ContactHelper.getInstance(context);
    }

    /** Shows the dialogs of the app, each under the id of the action that raised it. */
    public static final class DialogHelper {

        private DialogHelper() {
        }

        /**
         * Builds the dialog from the builder, then goes the same way as a ready dialog.
         */
        public static Dialog show(int actionCode, AlertDialogBuilder builder) {
            return show(actionCode, builder.create());
        }

        public static Dialog show(int actionCode, Dialog dialog) {
            AppLogger.log("dialog " + actionCode);
            Context owner = dialog.getContext();
            // On Android, showing a dialog whose window belongs to a finishing activity can throw,
            // so such a dialog is handed back unshown.
            if (owner instanceof Activity && ((Activity) owner).isFinishing()) {
                return dialog;
            }
            dialog.show();
            return dialog;
        }
    }

    /** Reports the app's events to the statistics agent that the application hands in. */
    public static final class StatisticsReporter {

        private StatisticsReporter() {
        }

        /**
         * While this is null, every report below does nothing.
         */
        public static StatisticsAgent agent;

        public static void reportEvent(Context context, String eventId) {
            if (agent != null) {
                agent.onEvent(context, eventId);
            }
        }

        public static void startEvent(Context context, String eventId) {
            if (agent != null) {
                agent.onEventBegin(context, eventId);
            }
        }

        public static void endEvent(Context context, String eventId) {
            if (agent != null) {
                agent.onEventEnd(context, eventId);
            }
        }

        public static void onCreate(Activity activity, Bundle savedInstanceState) {
            if (agent != null) {
                // The page is named by the activity's simple class name, so every instance of one
                // screen class reports under one name.
                agent.onPageEvent(activity, PageEvent.onCreate, activity.getClass().getSimpleName());
            }
        }

        public static void log(LogLevel level, String text, long time) {
            // Writes only to AppLogger, as the level and the text, for example "warn: text".
            AppLogger.log(level + ": " + text);
        }
    }

    /** Places calls by the tactic that the settings give. */
    public static final class CallDialer {

        private CallDialer() {
        }

        public static void dial(String number, CallTactic tactic) {
            CallManager.dial(number, tactic);
        }
    }

    /** The stored account: log out, or log in again. */
    public static final class Account {

        Account() {
        }

        public void logout() {
            // Clearing the stored id and password before the login screen opens means that a later
            // start finds no stored account; relogin keeps them.
            AppConfig.setUid("");
            AppConfig.setPwd("");
            navigator.startLogin();
        }

        public void relogin() {
            navigator.startLogin();
        }
    }
}

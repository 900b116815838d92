/*
 * Runs a chain of registration attempts, one asynchronous task at a time, in the order held in
 * App.RequestParams under regOrders. init must come first, because it fixes the install id that
 * every attempt sends and clears options left from a previous run. start asks for the options.
 * Each finished attempt, whether it succeeded or failed, calls tryFrom with the next index. The
 * chain stops once the account is logged in or the list runs out, and the listener then hears
 * onComplete.
 */
package net.ot24.et.logic.request.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.request.AutoRegCallback;
import net.ot24.et.logic.request.AutoRegTask;
import net.ot24.et.logic.request.RegOptionCallback;
import net.ot24.et.logic.request.RegOptionTask;
import net.ot24.et.logic.request.RegSmsCallback;
import net.ot24.et.logic.request.RegSmsTask;
import net.ot24.et.logic.request.RegWapCallback;
import net.ot24.et.logic.request.RegWapTask;
import net.ot24.et.utils.SimUtils;
import net.ot24.et.utils.SmsSender;

/**
 * Registers an account without asking the user: reg/option names the ways to try ("p": sms, wap,
 * auto) in order, or hands back the account itself ("upgrade"); each way is tried until one
 * gives an account.
 */
public final class AutoRegister {

    /**
     * This is null until init runs; every attempt and the registration SMS carry it.
     */
    private static String uuid;

    private AutoRegister() {
    }

    /** Forgets the options of an earlier try and takes this install's id, made once. */
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("auto_register", Context.MODE_PRIVATE);
        uuid = prefs.getString("uuid", null);
        // A new id is made only on the first run; later runs read the same value back from the
        // auto_register preferences.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        // Without this, a later start could walk options that the new option reply did not set.
        App.RequestParams.remove("regOrders");
        App.RequestParams.remove("smsNum");
    }

    public static void start(Context context, AutoRegisterListener listener) {
        new RegOptionTask(context).execute(new OptionResult(context, listener));
    }

    /** Tries the ways from the index on; the listener hears the end when one works or none is left. */
    static void tryFrom(Context context, int index, AutoRegisterListener listener) {
        String[] orders = (String[]) App.RequestParams.get("regOrders");
        // The logged-in check is what ends the chain after a step succeeds, because every Step
        // callback moves on. Example: orders {sms, auto} with no smsNum. Index 0 is skipped, index
        // 1 runs AutoRegTask, its reply calls tryFrom with 2, and 2 >= 2 ends the chain.
        if (AppConfig.isLoggedIn() || orders == null || index >= orders.length) {
            listener.onComplete();
            return;
        }
        Step next = new Step(context, index, listener);
        // sms needs the number to text and wap needs wapUrl; a way without its value is skipped.
        if ("sms".equals(orders[index]) && App.RequestParams.get("smsNum") != null) {
            // the operator learns the device from this SMS, then reg/sms hands back its account
            new SmsSender(context).send((String) App.RequestParams.get("smsNum"), uuid);
            new RegSmsTask(context, "CN", uuid).execute(next);
        } else if ("wap".equals(orders[index]) && App.RequestParams.get("wapUrl") != null) {
            new RegWapTask(context, "CN", uuid).execute(next);
        } else if ("auto".equals(orders[index])) {
            new AutoRegTask(context, "CN", SimUtils.getSimNumber(), uuid).execute(next);
        } else {
            // Skipping is a direct call, so several unusable ways are passed over at once without
            // any request.
            tryFrom(context, index + 1, listener);
        }
    }

    static final class OptionResult implements RegOptionCallback {
        final Context context;
        final AutoRegisterListener listener;

        OptionResult(Context context, AutoRegisterListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onRegOptionResult(String message) {
            // The message is not read; the ways come from App.RequestParams.
            tryFrom(context, 0, listener);
        }

        @Override
        public void onError(String code, String title, String message) {
            // Without options there is nothing to try, so the chain ends at once.
            listener.onComplete();
        }
    }

    /** One way of registering: on failure the next one is tried. */
    static final class Step implements RegSmsCallback, RegWapCallback, AutoRegCallback {
        final Context context;
        /**
         * The position of this way in regOrders; every callback continues from the way after it.
         */
        final int index;
        final AutoRegisterListener listener;

        Step(Context context, int index, AutoRegisterListener listener) {
            this.context = context;
            this.index = index;
            this.listener = listener;
        }

        @Override
        public void onRegSmsResult(String message) {
            tryFrom(context, index + 1, listener);
        }

        @Override
        public void onRegWapResult(String message) {
            tryFrom(context, index + 1, listener);
        }

        @Override
        public void onAutoRegResult(String message) {
            tryFrom(context, index + 1, listener);
        }

        @Override
        public void onError(String code, String title, String message) {
            // Errors move on just like results, so one failing way never ends the chain early.
            tryFrom(context, index + 1, listener);
        }
    }
}

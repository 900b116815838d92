/*
 * Holds at most one live call in a static slot and drives it from dial to hang-up. The call screen
 * attaches a listener, and the first attach sends the request. CallRequestCallback routes the
 * server's answers into onStarted, onAsk and onFailed, and each of these ends by telling the
 * attached listener. The call's state lives in the CallItem objects of the called numbers and in
 * the callId and cost fields, which isCalling, isWaiting and getRateText read.
 */
package net.ot24.et.logic.call.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import net.ot24.et.App;
import net.ot24.et.contact.Contact;
import net.ot24.et.define.CallTactic;
import net.ot24.et.logic.call.model.CallItem;
import net.ot24.et.logic.call.model.CallState;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.request.PstnCallRequest;
import net.ot24.et.logic.request.SipCallRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.AppUtils;

/**
 * The call in progress, if any. dial() makes it and opens the call screen; the screen attaches
 * itself, and the first attach sends the call to the server: a callback call (PSTN) for the tactic
 * noUse, otherwise a SIP call. The server's answer sets each called number's state, status and
 * rate. Hanging up ends the call and leaves its rate and the feedback flag for the dial tab.
 */
public class CallManager {

    /**
     * dial replaces this without hanging up the previous call. hangUp clears it only when it still
     * points at the call being hung up.
     */
    private static CallManager current;

    /** The called numbers, in the order sent; the server's answer is matched back by number. */
    private final LinkedHashMap<String, CallItem> calls = new LinkedHashMap<String, CallItem>();
    private final CallTactic tactic;

    private Activity screen;
    private CallListener listener;
    /**
     * Stops a second attach, such as a recreated screen, from sending the call again. goOn calls
     * send directly and so bypasses this check.
     */
    private boolean sent;
    /** "1" once the user agreed to go on after the server asked. */
    private String payment = "0";
    private String callId;
    private double cost;

    /**
     * The map always holds this one entry, and isWaiting relies on that when it takes the first
     * item.
     */
    private CallManager(String number, CallTactic tactic) {
        this.tactic = tactic;
        calls.put(number, new CallItem(number, nameOf(number)));
    }

    /** The call in progress, or null. */
    public static CallManager getInstance() {
        return current;
    }

    /** Places a call to the number: it becomes the call in progress and its screen opens. */
    public static void dial(String number, CallTactic tactic) {
        current = new CallManager(number, tactic);
        App.navigator.startCall();
    }

    /** Shows the call in progress again. */
    public void restore() {
        App.navigator.startCall();
    }

    /** The call screen shows this call; the first screen sends it. */
    public void attach(Activity screen, CallListener listener) {
        this.screen = screen;
        this.listener = listener;
        if (!sent) {
            send();
        }
    }

    /**
     * Only the listener that is attached can detach. An older screen closing after a newer one
     * attached leaves the newer one in place.
     */
    public void detach(CallListener listener) {
        if (this.listener == listener) {
            this.listener = null;
            this.screen = null;
        }
    }

    private void send() {
        sent = true;
        // Every number is reset to wait, so a resend from goOn also clears err states left by an
        // earlier failure.
        for (CallItem item : calls.values()) {
            item.setState(CallState.wait);
            item.setStatus(AppUtils.getContext().getString(R.string.calla_call_init));
        }
        // No number to show to the called side is set, so "from" stays empty.
        if (tactic == CallTactic.noUse) {
            new PstnCallRequest(screen, 0, calls, "callback", "").setPayment(payment)
                    .execute(new CallRequestCallback(this));
        } else {
            new SipCallRequest(screen, 0, calls, "direct", "").setPayment(payment)
                    .execute(new CallRequestCallback(this));
        }
        changed();
    }

    /** The user agreed to go on after the server asked: the call is sent again. */
    public void goOn() {
        payment = "1";
        send();
    }

    /** Ends the call. A placed call leaves its rate and the feedback flag for the dial tab. */
    public void hangUp() {
        if (current == this) {
            current = null;
        }
        // isCalling needs both the server's id and a number in state call. A call that only waited
        // or failed leaves neither value.
        if (isCalling()) {
            App.RequestParams.put("rate", getRateText());
            AppConfig.setCallFeedbackFlag("1");
        }
    }

    void onStarted(String callId, double cost) {
        this.callId = callId;
        this.cost = cost;
        changed();
    }

    void onAsk() {
        if (listener != null) {
            listener.onAsk(this);
        } else {
            // With no screen attached, nobody can answer with goOn or hangUp, so the call is ended
            // here.
            hangUp();
        }
    }

    void onFailed(String message) {
        for (CallItem item : calls.values()) {
            // Numbers already placed or failed keep their state. A null message, as from onCancel,
            // falls back to the generic error string.
            if (item.getState() == CallState.wait) {
                item.setState(CallState.err);
                item.setStatus(message != null ? message
                        : AppUtils.getContext().getString(R.string.calla_call_error));
            }
        }
        changed();
    }

    private void changed() {
        if (listener != null) {
            listener.onCallChanged(this);
        }
    }

    /** The called numbers with their states, statuses and rates. */
    public List<CallItem> getCallItems() {
        // The list is a new copy, but its CallItem objects are the ones the map holds, so changing
        // an item changes the call.
        return new ArrayList<CallItem>(calls.values());
    }

    /** The server's id of the call, or null until it has answered. */
    public String getCallId() {
        return callId;
    }

    /** Whether the server has placed the call to at least one number. */
    public boolean isCalling() {
        if (callId == null) {
            return false;
        }
        for (CallItem item : calls.values()) {
            if (item.getState() == CallState.call) {
                return true;
            }
        }
        return false;
    }

    /** Whether the server has not answered yet. */
    public boolean isWaiting() {
        // Before the first send the item's state is still null, so this stays false until attach
        // has sent the call.
        return callId == null && calls.values().iterator().next().getState() == CallState.wait;
    }

    /** The cost of a minute of the call (the caller's leg and every called number's), e.g. "0.15元/分钟". */
    public String getRateText() {
        return formatRate(cost);
    }

    public static String formatRate(double rate) {
        // Locale.US keeps a dot as the decimal mark whatever the device language. A rate of 0.1
        // becomes "0.10" followed by the unit string.
        return String.format(Locale.US, "%.2f", rate)
                + AppUtils.getContext().getString(R.string.call_unit);
    }

    /** The contact's name of the number, or null. */
    private static String nameOf(String number) {
        // Whitespace and hyphens are dropped on both sides, so "138-0013 8000" matches a contact
        // saved as "13800138000". The first matching contact wins, and contacts without a number
        // are skipped.
        String digits = number.replaceAll("[\\s-]", "");
        for (Contact contact : App.PhoneContacts.getContacts()) {
            if (contact.getNumber() != null
                    && digits.equals(contact.getNumber().replaceAll("[\\s-]", ""))) {
                return contact.getName();
            }
        }
        return null;
    }
}

package net.ot24.et.logic.call.manager;

/** The screen of a call: hears the server's answers about it. */
public interface CallListener {

    /** The states, statuses or rates of the called numbers changed. */
    void onCallChanged(CallManager call);

    /** The server asks whether to go on with the call; answer with goOn() or hangUp(). */
    void onAsk(CallManager call);
}

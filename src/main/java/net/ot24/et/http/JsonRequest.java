/*
 * Builds a request to a service on another host: the URL is the host joined to the action by "/",
 * and failure codes "-1" and "-2" are turned into the hooks onNoNetwork, onNetException and
 * onFailure. Every other code goes to BaseRequest as before. The hooks are empty, so subclasses
 * override the ones they need.
 */
package net.ot24.et.http;

import android.content.Context;

import net.ot24.et.codec.ZipType;
import net.ot24.et.logic.request.BaseRequest;

/**
 * A request to a service on another host: the URL is the host and the action, the body is built
 * and read by the subclass, and a failed request is told apart as no network, a failed
 * connection, or an unreadable reply.
 */
public abstract class JsonRequest extends BaseRequest {

    private final String action;

    public JsonRequest(Context context, String action, boolean silent, ZipType zipType,
            String alphabet) {
        super(context, action, !silent, zipType, alphabet);
        this.action = action;
        // Silent requests report no errors themselves.
        setShowError(!silent);
    }

    public JsonRequest setSilent(boolean silent) {
        // Turns the progress display and the error display on or off together.
        setShowProgress(!silent);
        setShowError(!silent);
        return this;
    }

    /** The host that serves the actions. */
    public abstract String getHost();

    @Override
    public String getUrl() {
        return getHost() + "/" + action;
    }

    @Override
    protected void onError(String code, String title, String message) {
        if ("-1".equals(code)) {
            // Code "-1" is split by the network state at the time of the error: no network at all,
            // or a connection that failed although the network is up.
            if (isNetworkAvailable()) {
                onNetException();
            } else {
                onNoNetwork();
            }
        } else if ("-2".equals(code)) {
            // Code "-2" passes only the message on to onFailure.
            onFailure(message);
        } else {
            super.onError(code, title, message);
        }
    }

    public void onNoNetwork() {
    }

    public void onFailure(String message) {
    }

    public void onNetException() {
    }
}

/*
 * Receives the outcome of a gift claim that succeeded, together with the server's text.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface GiftBuyCallback extends BaseCallback {

    /**
     * The gift is taken; message is the server's text.
     */
    void onSuccess(String message);
}

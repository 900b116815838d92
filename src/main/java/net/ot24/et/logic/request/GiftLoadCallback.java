/*
 * Is told once the gift list request has stored its reply.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface GiftLoadCallback extends BaseCallback {

    /**
     * The gift packages are loaded.
     */
    void onSuccess();
}

/*
 * Callback a FindPwdRequest invokes once the server accepts the recovery.
 */
package net.ot24.et.sqtlib.net;

import net.ot24.et.callback.BaseCallback;

public interface FindPwdCallback extends BaseCallback {
    public void onFindPwdSuccess();
}

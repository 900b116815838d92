/*
 * Callback that receives the server message and payment info after an Alipay order request.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface AlipayCallback extends BaseCallback {

    void onPayInfo(String msg, String payInfo);

}

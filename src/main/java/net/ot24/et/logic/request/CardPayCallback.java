/*
 * Callback that receives the server message after a card payment request.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface CardPayCallback extends BaseCallback {

    void onCardPay(String msg);

}

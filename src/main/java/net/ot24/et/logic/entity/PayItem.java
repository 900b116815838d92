/*
 * Exposes two fields through getters only; nothing here sets them.
 */
package net.ot24.et.logic.entity;

/** A recharge option: the amount shown and its title (HTML). */
public class PayItem {

    private String moneyShow;
    private String title;

    public String getMoneyShow() {
        return moneyShow;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * The four tabs of the main screen, in declaration order.
 */
package net.ot24.et.sqtlib.ui.tab;

/** The tabs of the main screen; a tab's tag is its name. */
public enum TabTag {
    DIAL, CONTACT, RECHARGE, SETTING
}

/*
 * Holds int identifiers for two menus as consecutive constants.
 */
package net.ot24.et.sqt;

public final class R$menu {
    public static final int feedback_context_menu = 2131492864;
    public static final int main = 2131492865;
}

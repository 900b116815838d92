/*
 * The dial screen calls these three methods to report its pad's state, its hiding, and a number
 * being entered.
 */
package net.ot24.et.sqtlib.ui.tab;

import android.app.TabActivity;

/** The screen whose tabs hold the dial screen; the dial screen tells it about its pad. */
public abstract class ParentTabHost extends TabActivity {

    public abstract void setPanelVisibility(PanelVisibility visibility);

    public abstract void onDialPadHidden();

    public abstract void onNumberEntered();
}

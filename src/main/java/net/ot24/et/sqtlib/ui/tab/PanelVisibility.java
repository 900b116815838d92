/*
 * The values that ParentTabHost.setPanelVisibility receives for the dial pad.
 */
package net.ot24.et.sqtlib.ui.tab;

/** The dial pad's state: shown, hidden, or another tab is in front. */
public enum PanelVisibility {
    HIDE, SHOW, OTHER
}

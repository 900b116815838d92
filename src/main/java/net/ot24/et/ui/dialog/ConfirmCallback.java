/*
 * Defines the single callback a dialog calls when its confirm button is pressed.
 */
package net.ot24.et.ui.dialog;

/** Hears the confirm button of a dialog. */
public interface ConfirmCallback {
    void onConfirm();
}

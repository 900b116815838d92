/*
 * Defines the single callback a dialog calls when its cancel button is pressed.
 */
package net.ot24.et.ui.dialog;

/** Hears the cancel button of a dialog. */
public interface CancelCallback {
    void onCancel();
}

/*
 * Lets a text-input dialog ask its caller for the field type, a validity check and error text,
 * then report the input or a cancel.
 */
package net.ot24.et.ui.dialog;

/** Hears a dialog that asks for a line of text; only valid text is handed on. */
public interface InputCallback {

    /** The android.text.InputType of the field. */
    int getInputType();

    boolean isValid(String text);

    String getErrorMessage();

    void onInput(String text);

    void onCancel();
}

/*
 * Wraps an AlertDialog.Builder. Title, message, view and cancelable go straight to it. The confirm
 * text, confirm listener, cancel callback and cancel flag are recorded and turned into buttons
 * only in create(). setInput puts an EditText in the dialog and checks its text on confirm.
 */
package net.ot24.et.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import net.ot24.et.sqtlib.R;

/**
 * Builds the app's dialogs: a title, a message or a view, a confirm button and, when a listener
 * or cancel callback is given, a cancel button.
 */
public class AlertDialogBuilder {

    private final Context context;
    private final AlertDialog.Builder builder;
    private CharSequence confirmText;
    private DialogInterface.OnClickListener confirmListener;
    private CancelCallback cancelCallback;
    /**
     * Set by any setListener call. It decides whether create() adds a cancel button.
     */
    private boolean withCancel;

    public AlertDialogBuilder(Context context) {
        this(context, true);
    }

    public AlertDialogBuilder(Context context, boolean cancelable) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);
        // The default confirm label; setConfirmText replaces it.
        confirmText = context.getString(R.string.et_dlg_ok);
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialogBuilder setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public AlertDialogBuilder setMessage(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    public AlertDialogBuilder setMessageWithColor(int messageId, int color) {
        SpannableString text = new SpannableString(context.getString(messageId));
        // The colour span covers the whole message.
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), 0);
        builder.setMessage(text);
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        builder.setView(view);
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    /**
     * Takes effect only if called before create(), which reads the label.
     */
    public AlertDialogBuilder setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    /** The confirm button's listener; the dialog gets a cancel button too. */
    public AlertDialogBuilder setListener(DialogInterface.OnClickListener listener) {
        confirmListener = listener;
        withCancel = true;
        return this;
    }

    /** The confirm button's callback; the dialog gets a cancel button too. */
    public AlertDialogBuilder setListener(final ConfirmCallback callback) {
        // Wraps the callback so that both overloads end up with the same listener and add the
        // cancel button.
        return setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onConfirm();
            }
        });
    }

    public AlertDialogBuilder setCallbacks(ConfirmCallback confirm, CancelCallback cancel) {
        setListener(confirm);
        // A null cancel still gives a cancel button; pressing it only closes the dialog.
        cancelCallback = cancel;
        return this;
    }

    /** Asks for a line of text; the callback gets it when it is valid, else its error shows. */
    public AlertDialogBuilder setInput(final InputCallback callback, String[] initial) {
        // The EditText becomes the dialog's view and replaces any view set earlier.
        final EditText edit = new EditText(context);
        edit.setInputType(callback.getInputType());
        // Only the first element of initial is used; null or empty leaves the field blank.
        if (initial != null && initial.length > 0) {
            edit.setText(initial[0]);
        }
        builder.setView(edit);
        // Cancel, whether by button or by the cancel callback, goes to the input callback's
        // onCancel.
        cancelCallback = new CancelCallback() {
            @Override
            public void onCancel() {
                callback.onCancel();
            }
        };
        return setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text is trimmed before it is checked and delivered.
                String text = edit.getText().toString().trim();
                if (callback.isValid(text)) {
                    callback.onInput(text);
                } else {
                    // The input dialog has already closed with the button, so an invalid entry
                    // shows a separate error dialog with only a confirm button.
                    new AlertDialogBuilder(context).setMessage(callback.getErrorMessage())
                            .create().show();
                }
            }
        });
    }

    public Dialog create() {
        // A null listener leaves a confirm button that only closes the dialog.
        builder.setPositiveButton(confirmText, confirmListener);
        if (withCancel) {
            builder.setNegativeButton(R.string.et_dlg_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (cancelCallback != null) {
                        cancelCallback.onCancel();
                    }
                }
            });
        }
        // The builder is reused, so a second create() sets the buttons again on the same builder.
        return builder.create();
    }
}

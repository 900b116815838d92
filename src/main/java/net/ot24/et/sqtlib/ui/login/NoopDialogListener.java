package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

/**
 * Dialog button handler with an empty body. A click changes no state.
 */
class NoopDialogListener implements DialogInterface.OnClickListener {
    final BindNumVerifyActivity activity;

    NoopDialogListener(BindNumVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

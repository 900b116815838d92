/*
 * Dialog click listener whose onClick does nothing for any button pressed; its constructor only
 * stores the given Activity.
 */
package net.ot24.et.sqtlib.ui.login;

import android.app.Activity;
import android.content.DialogInterface;

class NoopDialogListener implements DialogInterface.OnClickListener {
    final Activity activity;

    NoopDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

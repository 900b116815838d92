/*
 * The confirm handler for the bind-phone prompt. It reaches the settings activity through the
 * PhoneNumTouchListener that built it and opens the bind-number screen there.
 */
package net.ot24.et.sqtlib.ui.setting;

import net.ot24.et.ui.dialog.ConfirmCallback;

class PhoneBindDialogCallback implements ConfirmCallback {
    final PhoneNumTouchListener touchListener;

    PhoneBindDialogCallback(PhoneNumTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public void onConfirm() {
        touchListener.activity.openBindNumActivity();
    }
}

/*
 * Binds one message id to the confirm action of MessageCenterActivity's delete dialog.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import net.ot24.et.ui.dialog.ConfirmCallback;

/**
 * Confirming the delete dialog deletes the message with this id and lists the rest again.
 */
class DeleteConfirmListener implements ConfirmCallback {
    final MessageCenterActivity activity;
    /**
     * Fixed when the dialog is made, so the message deleted is the one that the dialog asked
     * about.
     */
    final long msgid;

    DeleteConfirmListener(MessageCenterActivity activity, long msgid) {
        this.activity = activity;
        this.msgid = msgid;
    }

    @Override
    public void onConfirm() {
        activity.deleteMessage(msgid);
    }
}

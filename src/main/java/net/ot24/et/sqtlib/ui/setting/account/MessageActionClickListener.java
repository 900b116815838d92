/*
 * Maps a row of a message's action list to a MessageCenterActivity call for the given msgid.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * An action picked from a message's list: the first opens the official website, the second asks
 * whether to delete the message. The list's dialog closes either way.
 */
class MessageActionClickListener implements AdapterView.OnItemClickListener {
    final MessageCenterActivity activity;
    final Dialog dialog;
    final long msgid;

    MessageActionClickListener(MessageCenterActivity activity, Dialog dialog, long msgid) {
        this.activity = activity;
        this.dialog = dialog;
        this.msgid = msgid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list dialog is dismissed first, so a delete confirmation opens with the list already
        // gone.
        dialog.dismiss();
        // Every position other than 0 counts as delete, so any row added below would also lead to
        // delete.
        if (position == 0) {
            activity.openOfficialWebsite();
        } else {
            activity.showDeleteDialog(msgid);
        }
    }
}

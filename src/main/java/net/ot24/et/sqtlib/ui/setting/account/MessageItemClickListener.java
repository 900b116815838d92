/*
 * Opens an action dialog for a tapped message, then hands that dialog and the message id to the
 * action listener.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.ot24.et.App;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.AlertDialogBuilder;

/**
 * A tapped message opens the list of what can be done with it, under the message's head: visit
 * the website, or delete the message.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageCenterActivity activity;

    MessageItemClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be Msg objects, or this cast throws.
        Msg msg = (Msg) parent.getItemAtPosition(position);
        ListView actions = activity.createActionList();
        // The dialog's only button is labelled cancel. The action listener is attached after show
        // because it needs the Dialog that show returns in order to dismiss it.
        Dialog dialog = App.DialogHelper.show(0, new AlertDialogBuilder(activity)
                .setTitle(msg.getHead()).setView(actions).setConfirmText(activity.getString(R.string.cancel)));
        // The row's item id is the message id, which the delete action needs.
        actions.setOnItemClickListener(new MessageActionClickListener(activity, dialog, id));
    }
}

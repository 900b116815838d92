/*
 * Turns a long press on a message row straight into the delete confirmation, skipping the action
 * list.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a message asks at once whether to delete it. The row's item id is the
 * message id.
 */
class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageCenterActivity activity;

    MessageLongClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showDeleteDialog(id);
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}

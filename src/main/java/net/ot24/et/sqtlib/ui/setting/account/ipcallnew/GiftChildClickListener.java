/*
 * Asks the user to confirm before a gift in the first group of the gift list is taken, passing the
 * clicked child position on to GiftConfirmListener.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;
import android.widget.ExpandableListView;

import net.ot24.et.App.DialogHelper;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.AlertDialogBuilder;

class GiftChildClickListener
implements ExpandableListView.OnChildClickListener {
    final GiftActivity activity;

    GiftChildClickListener(GiftActivity giftActivity) {
        this.activity = giftActivity;
    }

    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // Only children of group 0 open the dialog; clicks in any other group do nothing here.
        if (groupPosition == 0) {
            DialogHelper.show(0, new AlertDialogBuilder(this.activity.context).setTitle(this.activity.getResources().getString(R.string.gift_title)).setMessage(this.activity.getResources().getString(R.string.gift_makesure)).setCallbacks(new GiftConfirmListener(this, childPosition), new GiftCancelListener(this)));
        }
        // Returning false marks the click as not consumed, so the list's default child click
        // handling still runs.
        return false;
    }
}

/*
 * Opens the number input dialog when the clicked view shows the vip_click_set text; a view showing
 * any other text ignores the click.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import net.ot24.et.App.DialogHelper;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.AlertDialogBuilder;

class VipnumNumberClickListener
implements View.OnClickListener {
    final VipnumActivity activity;

    VipnumNumberClickListener(VipnumActivity vipnumActivity) {
        this.activity = vipnumActivity;
    }

    public void onClick(View view) {
        // The clicked view must be a TextView, or the cast throws.
        String text = ((TextView)view).getText().toString();
        if (this.activity.getString(R.string.vip_click_set).equals(text)) {
            // The input dialog gets an empty default array, and its input goes to a
            // VipnumInputCallback built on this listener.
            DialogHelper.show(0, new AlertDialogBuilder(this.activity.context, false).setTitle(R.string.vip_click_num).setMessageWithColor(R.string.vip_set_num_info, Color.BLACK).setInput(new VipnumInputCallback(this), new String[0]));
        }
    }
}

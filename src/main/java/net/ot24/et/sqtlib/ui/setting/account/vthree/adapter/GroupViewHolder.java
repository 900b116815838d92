/*
 * Holds the views of one package group row, filled by PackageListAdapter.getGroupView.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
    final PackageListAdapter adapter;
    TextView nameView;
    /**
     * The balance and date "pre" labels show captions on normal rows, and show the values
     * themselves on the first row.
     */
    TextView balancePreView;
    TextView datePreView;
    TextView balanceView;
    TextView endDateView;
    ImageView extendImage;
    Button buyButton;
    Button delButton;
    TextView renewView;
    FrameLayout checkLayout;
    CheckBox checkBox;

    GroupViewHolder(PackageListAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Caches the title, body and attribute views of one VIP info grid row.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.adapter;

import android.widget.TextView;

class VipInfoViewHolder {
    final VipInfoAdapter adapter;
    TextView titleView;
    TextView bodyView;
    TextView attrView;

    VipInfoViewHolder(VipInfoAdapter adapter) {
        this.adapter = adapter;
    }
}

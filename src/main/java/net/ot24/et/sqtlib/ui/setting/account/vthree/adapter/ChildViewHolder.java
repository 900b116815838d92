/*
 * Caches the two text views of a package child row so recycled rows can be refilled.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.adapter;

import android.widget.TextView;

class ChildViewHolder {
    final PackageListAdapter adapter;
    TextView infoView;
    TextView endTimeView;

    ChildViewHolder(PackageListAdapter adapter) {
        this.adapter = adapter;
    }
}

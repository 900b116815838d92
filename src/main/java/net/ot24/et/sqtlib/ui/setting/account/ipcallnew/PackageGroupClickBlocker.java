/*
 * Consumes every group click by returning true, so groups of the package list neither expand nor
 * collapse when tapped.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;
import android.widget.ExpandableListView;

class PackageGroupClickBlocker
implements ExpandableListView.OnGroupClickListener {
    final PackageIpcallNewActivity activity;

    PackageGroupClickBlocker(PackageIpcallNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        return true;
    }
}

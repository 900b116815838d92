/*
 * Handles clicks on groups of the package list. It scrolls when a group near the bottom of the
 * visible area is clicked, and lets only the last group expand or collapse.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;
import android.widget.ExpandableListView;

import net.ot24.et.utils.AppLogger;

class PackageGroupClickListener
implements ExpandableListView.OnGroupClickListener {
    final PackageIpcallNewActivity activity;

    PackageGroupClickListener(PackageIpcallNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        AppLogger.log("grop = " + groupPosition + "size = " + this.activity.packageAdapter.getGroupCount());
        // scroll further when one of the last visible groups is clicked
        if (groupPosition == this.activity.packageList.getLastVisiblePosition() || groupPosition == this.activity.packageList.getLastVisiblePosition() - 1) {
            // For example, when getLastVisiblePosition returns 7, clicking group 6 or 7 selects
            // group 9 or 10.
            this.activity.packageList.setSelectedGroup(groupPosition + 3);
        }
        // only the last group toggles itself
        if (groupPosition == this.activity.packageAdapter.getGroupCount() - 1) {
            boolean expanded = this.activity.isGroupExpandedAt(groupPosition);
            if (expanded) {
                this.activity.packageList.collapseGroup(groupPosition);
            } else {
                this.activity.packageList.expandGroup(groupPosition);
            }
            if (!expanded) {
                this.activity.packageList.setSelectedChild(groupPosition, -1, true);
            }
            // Returning true stops the list from toggling the group a second time.
            return true;
        }
        // Other groups return false and are left to the list's default handling.
        return false;
    }
}

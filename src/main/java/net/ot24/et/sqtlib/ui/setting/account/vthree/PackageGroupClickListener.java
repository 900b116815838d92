/*
 * Handles taps on group headers of the package list. Taps near the bottom of the visible area
 * scroll the list further down. Only the final group is expanded or collapsed here; other groups
 * return false so the list's own default handling runs.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree;

import android.view.View;
import android.widget.ExpandableListView;

import net.ot24.et.utils.AppLogger;

class PackageGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final PackageVThreeActivity activity;

    PackageGroupClickListener(PackageVThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {
        AppLogger.log("grop = " + groupPosition + "size = " + activity.packageAdapter.getGroupCount());
        // 点击靠近底部的组时向下滚动
        if (groupPosition == activity.packageListView.getLastVisiblePosition()
                || groupPosition == activity.packageListView.getLastVisiblePosition() - 1) {
            activity.packageListView.setSelectedGroup(groupPosition + 3);
        }
        // The click is consumed only for the final group, which this code toggles itself.
        if (groupPosition == activity.packageAdapter.getGroupCount() - 1) {
            // The state is read before toggling, so the later check still refers to the state
            // before the tap.
            final boolean isExpand = activity.isGroupExpandedAt(groupPosition);
            if (isExpand) {
                activity.packageListView.collapseGroup(groupPosition);
            } else {
                activity.packageListView.expandGroup(groupPosition);
            }
            // This runs only when the group was just expanded; it selects child -1 with expansion
            // requested to keep the opened group in view.
            if (!isExpand)
                activity.packageListView.setSelectedChild(groupPosition, -1, true);
            return true;
        }
        return false;
    }
}

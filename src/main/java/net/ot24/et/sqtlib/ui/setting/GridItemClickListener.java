/*
 * Forwards each tapped grid position to SettingNewActivity.onSettingItemClick and ignores the
 * parent, view and row id.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final SettingNewActivity activity;

    GridItemClickListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onSettingItemClick(position);
    }
}

/*
 * Switches the skin screen between its two tabs: it marks the tapped button selected and the other
 * not, then has the activity rebuild the grid adapter with that tab's list.
 */
package net.ot24.et.sqtlib.ui.setting.skin;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	final SkinActivity activity;

	TabClickListener(SkinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.buttonA) {
			activity.buttonA.setSelected(true);
			activity.buttonB.setSelected(false);
		} else if (v == activity.buttonB) {
			activity.buttonA.setSelected(false);
			activity.buttonB.setSelected(true);
		}
		activity.refreshList(true);
	}
}

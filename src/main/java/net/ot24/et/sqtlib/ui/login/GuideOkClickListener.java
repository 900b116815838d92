/*
 * Moves the user from the guide shown after registration to the main screen.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.MainActivity;

/**
 * OK button of the guide shown after registration (in either button layout): opens the main
 * screen and closes the guide.
 */
class GuideOkClickListener implements View.OnClickListener {
	final RegistedGuideActivity activity;

	GuideOkClickListener(RegistedGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.startActivity(new Intent(this.activity, MainActivity.class));
		// finish() after startActivity takes the guide off the back stack, so pressing back on the
		// main screen does not return to it.
		this.activity.finish();
	}
}

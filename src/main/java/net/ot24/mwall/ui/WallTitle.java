/*
 * Sets up the title bar that the wall's screens share. It shows the given title text, makes the
 * back button finish the screen and makes the download button open DownloadActivity. setup then
 * returns the view for the download count, which the caller fills in.
 */
package net.ot24.mwall.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;

/**
 * The title bar of the wall's list and detail screens: the title, back, and the button to the
 * download list, whose count view it hands back.
 */
final class WallTitle {

	private WallTitle() {
	}

	static TextView setup(final Activity screen, int titleId) {
		((TextView) screen.findViewById(R.id.intergation_wall_title)).setText(titleId);
		screen.findViewById(R.id.intergation_wall_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				screen.finish();
			}
		});
		screen.findViewById(R.id.intergation_wall_download).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				screen.startActivity(new Intent(screen, DownloadActivity.class));
			}
		});
		// This view is only looked up here; the caller sets its text.
		return (TextView) screen.findViewById(R.id.intergation_wall_download_number);
	}
}

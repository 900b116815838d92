/*
 * Starts the library's welcome activity and closes itself, so this screen only forwards to it.
 */
package net.ot24.et.sqt.ui;

import android.content.Intent;
import android.os.Bundle;

import net.ot24.et.ui.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		startActivity(new Intent(G, net.ot24.et.sqtlib.ui.WelcomeActivity.class));

		// Finishing here keeps Back from returning to this empty screen.
		finish();
	}
}

/*
 * Shows the own-number registration form, wires its title, next and login controls to listeners,
 * and sends a number to the server through confirmNumber. The listeners share the views and string
 * fields kept here. The reply goes to a LoginDialogHost built with this activity and the number.
 * showMessageDialog shows whatever message holds, so message must be set before it is called.
 */
package net.ot24.et.sqtlib.ui.login;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.App;
import net.ot24.et.logic.request.RegManuTask;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.AlertDialogBuilder;

/**
 * Registration with the user's own phone number. "Next" sends the number with reg.manu, and the
 * reply's dialog (LoginDialogHost) leads on to the SMS code screen or to login.
 */
public class RegisterManuActivity extends BaseActivity {
	TextView titleView;
	LinearLayout titleBackLayout;
	Button titleBackButton;

	EditText phoneEdit;
	private Button nextButton;
	private TextView loginLink;

	/** Read from the screen and the stored account by the listeners. */
	String account, phone, uid, answerPhone;
	/** Text of the message dialog. */
	String message;

	/**
	 * Must run after setContentView, because findViewById searches the layout set there; onCreate
	 * keeps that order.
	 */
	public void initViews() {
		titleView = (TextView) findViewById(R.id.view_title);
		titleBackLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		titleBackButton = (Button) findViewById(R.id.view_title_back);

		phoneEdit = (EditText) findViewById(R.id.register_num_edit);
		nextButton = (Button) findViewById(R.id.register_register_btn);
		loginLink = (TextView) findViewById(R.id.register_log);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws when the
		// feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register_manu);
		initViews();

		titleView.setText(getString(R.string.register_title));
		titleBackButton.setText(getString(R.string.btn_back));
		// The back area and the back button get separate listeners, so a tap on either one is
		// handled.
		titleBackLayout.setOnClickListener(new RegisterManuBackListener(this));
		titleBackButton.setOnClickListener(new RegisterManuFinishListener(this));

		nextButton.setOnClickListener(new RegisterManuNextListener(this));
		loginLink.setOnClickListener(new RegisterManuLoginListener(this));
	}

	/**
	 * Asks the server to send a code to the number; LoginDialogHost shows the reply.
	 */
	final void confirmNumber(String phone) {
		// account keeps the last number sent, so later steps read the same value that the request
		// carried.
		account = phone;
		// The region argument is fixed to "CN" for every request. The number goes to both the task
		// and the dialog host, which keeps it for that dialog's buttons.
		new RegManuTask(this, "CN", phone).execute(new LoginDialogHost(this, phone));
	}

	final void showMessageDialog() {
		// The dialog's listener is built with this activity so that its button can act on this
		// screen.
		App.DialogHelper.show(0, new AlertDialogBuilder(this)
				.setTitle(getString(R.string.common_tip))
				.setMessage(message)
				.setListener(new RegisterManuDialogListener(this)));
	}
}

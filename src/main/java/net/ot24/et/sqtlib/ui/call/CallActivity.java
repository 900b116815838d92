/*
 * Shows the call that CallManager holds and follows its changes. onCreate attaches this screen as
 * the listener and draws the call once. Each onCallChanged rebuilds the status line, the rate line
 * and one row per called number. onAsk shows a confirm dialog whose two answers go on with the
 * call or end it.
 */
package net.ot24.et.sqtlib.ui.call;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.App;
import net.ot24.et.logic.call.manager.CallListener;
import net.ot24.et.logic.call.manager.CallManager;
import net.ot24.et.logic.call.model.CallItem;
import net.ot24.et.logic.call.model.CallState;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.StringUtils;

/**
 * 通话界面: the call in progress (CallManager). Shows the called number, then for each called
 * number the status and rate that the server answered, and the cost of a minute of the call.
 * Hang up ends the call. Leaving the screen keeps a placed call, which the start shows again.
 */
public class CallActivity extends BaseActivity implements CallListener {

	CallManager call;

	private TextView nameText;
	private TextView infoText;
	private TextView ratesText;
	private LinearLayout groupLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		call = CallManager.getInstance();
		// With no current call there is nothing to show, so the screen closes before inflating
		// anything.
		if (call == null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_call);
		nameText = (TextView) findViewById(R.id.call_name);
		infoText = (TextView) findViewById(R.id.call_info_text);
		ratesText = (TextView) findViewById(R.id.call_rates_text);
		groupLayout = (LinearLayout) findViewById(R.id.call_group_layout);
		findViewById(R.id.call_hangUp).setOnClickListener(new HangUpClickListener(this));

		// The title comes from the first called number, so the call needs at least one item here.
		CallItem first = call.getCallItems().get(0);
		nameText.setText(StringUtils.isEmpty(first.getName()) ? first.getNumber() : first.getName());
		call.attach(this, this);
		// The current state is drawn at once rather than waiting for the first change.
		onCallChanged(call);
	}

	@Override
	protected void onDestroy() {
		// call is null when onCreate finished early, so there is nothing to detach.
		if (call != null) {
			call.detach(this);
			// A call that the server did not place ends with its screen.
			if (isFinishing() && !call.isWaiting() && !call.isCalling()) {
				call.hangUp();
			}
		}
		super.onDestroy();
	}

	@Override
	public void onCallChanged(CallManager call) {
		if (call.isWaiting()) {
			infoText.setText(R.string.calla_call_init);
		} else if (call.isCalling()) {
			infoText.setText(R.string.dial_waiting_back_call_connect);
		} else {
			infoText.setText(R.string.calla_call_error);
		}
		// The estimated rate appears only once the call has an id.
		if (call.getCallId() != null) {
			ratesText.setText(getString(R.string.call_estimates) + call.getRateText());
		} else {
			ratesText.setText("");
		}

		// Rows are rebuilt from scratch on every change, so they always match the call's current
		// items.
		groupLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		for (CallItem item : call.getCallItems()) {
			View row = inflater.inflate(R.layout.item_calling_group_people, groupLayout, false);
			ImageView img = (ImageView) row.findViewById(R.id.calling_group_people_img);
			TextView num = (TextView) row.findViewById(R.id.calling_group_people_num);
			TextView status = (TextView) row.findViewById(R.id.calling_group_people_status);
			// A failed number gets the missed-call icon; every other state gets the default
			// contact picture.
			img.setImageResource(item.getState() == CallState.err ? R.drawable.call_log_miss_call
					: R.drawable.contact_item_default);
			num.setText(StringUtils.isEmpty(item.getName()) ? item.getNumber()
					: item.getName() + " " + item.getNumber());
			String text = item.getStatus();
			// Example: once the call has an id, a number in the call state shows its status, two
			// spaces and its formatted rate. Numbers in other states show only their status.
			if (call.getCallId() != null && item.getState() == CallState.call) {
				text = text + "  " + CallManager.formatRate(item.getRate());
			}
			status.setText(text);
			groupLayout.addView(row);
		}
	}

	@Override
	public void onAsk(CallManager call) {
		// When the screen is closing, no one can answer the question, so the call is ended
		// instead.
		if (isFinishing()) {
			call.hangUp();
			return;
		}
		App.DialogHelper.show(0, new AlertDialogBuilder(this, false)
				.setTitle(R.string.et_call_dialog_CallTaskOnAsk_title)
				.setMessage(R.string.et_call_dialog_CallTaskOnAsk_msg)
				.setCallbacks(new CallAskConfirmListener(this), new CallAskCancelListener(this)));
	}

	/** Ends the call and closes the screen. */
	void hangUp() {
		// Used both by the hang-up button and by declining the ask dialog.
		call.hangUp();
		finish();
	}
}

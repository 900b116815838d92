/*
 * Edits the dial input from the pad's buttons. One instance serves every key and tells them apart
 * by view id. A tap appends a character or removes the last one, and a long press clears the input
 * or adds a plus. Every change goes through the text view, so its text watchers see each key
 * press.
 */
package net.ot24.et.sqtlib.ui.adapter;

import android.view.View;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.call.DialActivity;

/**
 * 拨号键盘: a key adds its character to the input, delete takes the last one off. A long press on
 * delete clears the input, a long press on 0 adds "+".
 */
public class DialPadListener implements View.OnClickListener, View.OnLongClickListener {
	final DialActivity activity;
	final TextView input;

	public DialPadListener(DialActivity activity, TextView input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.num_delete) {
			CharSequence text = input.getText();
			if (text.length() > 0) {
				// Only the last character is removed; delete on an empty input does nothing.
				input.setText(text.subSequence(0, text.length() - 1));
			}
			return;
		}
		String key = keyOf(id);
		// Ids that are not pad keys are ignored.
		if (key != null) {
			input.append(key);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		int id = v.getId();
		if (id == R.id.num_delete) {
			input.setText("");
			// Returning true consumes the long press, so no tap follows it and 0 does not also add
			// its digit.
			return true;
		} else if (id == R.id.num_0) {
			input.append("+");
			return true;
		}
		// Other keys return false, so their long press ends as a normal tap.
		return false;
	}

	/**
	 * Maps a key's view id to its character, or returns null for any other view.
	 */
	private static String keyOf(int id) {
		if (id == R.id.num_0) {
			return "0";
		} else if (id == R.id.num_1) {
			return "1";
		} else if (id == R.id.num_2) {
			return "2";
		} else if (id == R.id.num_3) {
			return "3";
		} else if (id == R.id.num_4) {
			return "4";
		} else if (id == R.id.num_5) {
			return "5";
		} else if (id == R.id.num_6) {
			return "6";
		} else if (id == R.id.num_7) {
			return "7";
		} else if (id == R.id.num_8) {
			return "8";
		} else if (id == R.id.num_9) {
			return "9";
		} else if (id == R.id.num_star) {
			return "*";
		} else if (id == R.id.num_jing) {
			return "#";
		}
		return null;
	}
}

/*
 * Keeps the four child views of a message row, which are set once when the row is inflated.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a message row.
 */
class CustomerMessageHolder {
	TextView timeView;
	ImageView headView;
	TextView nameView;
	TextView contentView;
}

/*
 * Bundles a contact row's avatar, name and check box with the adapter that owns the row, so the
 * row's views can be kept together.
 */
package net.ot24.et.sqtlib.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one ContactAdapter row. */
public class ContactViewHolder {
	final ContactAdapter owner;

	public ContactViewHolder(ContactAdapter owner) {
		this.owner = owner;
	}

	// 头像
	ImageView imageView;
	TextView nameView;
	// 选择框
	CheckBox checkBox;
}

/*
 * Holds the widgets of one package group row; PackageListAdapter fills it on each bind and reaches
 * the buy, delete and check controls through it.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
	final PackageListAdapter adapter;
	FrameLayout checkLayout;
	TextView nameText;

	//中文套餐 name 前面的剩余
	TextView balancePreText;
	TextView datePreText;

	TextView balanceText;
	TextView endDateText;
	CheckBox checkBox;
	Button deleteButton;

	//购买延期提交
	TextView renewText;

	//购买延期
	ImageView extendImage;

	Button buyButton;

	GroupViewHolder(PackageListAdapter adapter) {
		this.adapter = adapter;
	}
}

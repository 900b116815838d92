/*
 * Lists the user's packages as childless groups of an expandable list and marks the one whose
 * combo id equals the user's package id as active. Each bind builds a fresh row, tags its buttons
 * with the row index and attaches check and row listeners that switch the active package and
 * rebind. Deleting runs from PackageButtonListener through confirmCancel, DeleteConfirmCallback
 * and a cancel request to CancelComboCallback, which edits the shared packages list and calls
 * removePackage. The packages list and the user object are shared with these helper classes.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.ActionCode;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.link.LinkStyler;
import net.ot24.et.sqtlib.ui.setting.account.PackageShopActivity;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.StringUtils;

public class PackageListAdapter extends BaseExpandableListAdapter {
	List<MyPackage> packages = null;
	ExpandableListView listView;
	/**
	 * holder is replaced on every getGroupView call, so it refers only to the most recently bound
	 * row.
	 */
	GroupViewHolder holder = null;
	User user;
	int selectedPosition = 0;
	Activity activity;
	Handler handler;
	/**
	 * One listener instance serves every row and tells rows apart by the tag on the clicked
	 * button.
	 */
	OnClickListener buttonClickListener = new PackageButtonListener(this);

	public PackageListAdapter(Activity activity, List<MyPackage> packages,
			ExpandableListView listView, Handler handler) {
		this.handler = handler;
		this.activity = activity;
		this.packages = packages;
		this.listView = listView;
		// The user is read from the database once here and reloaded only in removePackage.
		user = User.getFromDB();
	}

	@Override
	public int getGroupCount() {
		return packages.size();
	}

	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	public MyPackage getPackageAt(int groupPosition) {
		return packages.get(groupPosition);
	}

	public Object getGroup(int groupPosition) {
		return getPackageAt(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	public long getGroupId(int groupPosition) {
		return 0;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// convertView is ignored and a new row is inflated each time, so every visibility set
		// below starts from the layout's defaults.
		holder = new GroupViewHolder(this);
		View view = View.inflate(activity, R.layout.view_package_group_item,
				null);
		holder.checkLayout = (FrameLayout) view
				.findViewById(R.id.package_check_layout);
		holder.checkBox = (CheckBox) view.findViewById(R.id.view_package_check);
		holder.nameText = (TextView) view.findViewById(R.id.view_package_name);
		holder.balancePreText = (TextView) view
				.findViewById(R.id.view_package_group_balance_pre);
		holder.datePreText = (TextView) view
				.findViewById(R.id.view_package_group_date_pre);
		holder.balanceText = (TextView) view
				.findViewById(R.id.view_package_group_balance);
		holder.endDateText = (TextView) view
				.findViewById(R.id.view_package_end_date);
		holder.buyButton = (Button) view.findViewById(R.id.view_package_buy_img);
		holder.deleteButton = (Button) view
				.findViewById(R.id.view_package_del_img);
		holder.extendImage = (ImageView) view
				.findViewById(R.id.view_package_extend_img);
		// 给 buy，delete 按钮添加监听
		holder.buyButton.setOnClickListener(buttonClickListener);
		holder.deleteButton.setOnClickListener(buttonClickListener);
		// 设置编号，用以录入那个绑定的数据
		holder.buyButton.setTag(groupPosition);
		holder.deleteButton.setTag(groupPosition);
		holder.renewText = (TextView) view
				.findViewById(R.id.view_package_renew_img);
		holder.renewText.setTag(groupPosition);

		AppLogger.log("getview times  ......");
		MyPackage mPackage = packages.get(groupPosition);
		holder.nameText.setText(mPackage.getComName());
		// Balance and end date first go into the pre texts, with the main texts blank; the
		// branches below may clear or replace them.
		holder.balancePreText.setText(mPackage.getComBalance());
		holder.balanceText.setText("");
		holder.datePreText.setText(mPackage.getEnddate());
		holder.endDateText.setText("");
		if (StringUtils.isNotEmpty(mPackage.getAction())) {
			// The action string is rendered as HTML and its links are styled in red.
			holder.renewText.setText(Html.fromHtml(mPackage.getAction()));
			LinkStyler.applyLinkStyleWithColor(activity, holder.renewText,
					Color.RED);
		} else {
			holder.renewText.setText("");
		}

		// getComboId must not return null here, since equals is called on it.
		if (!mPackage.getComboId().equals(user.getPackageId())) {
			holder.checkBox.setChecked(false);
			holder.nameText.setTextColor(activity.getResources().getColor(
					R.color.package_text));
			holder.checkBox.setEnabled(true);
		} else {
			// 该套餐处于启用中,checkbox设置成选中不可用.
			holder.nameText.setTextColor(activity.getResources().getColor(
					R.color.package_text_light));
			holder.checkBox.setChecked(true);
			holder.checkBox.setEnabled(false);
			// Every bind of the active row posts a message with what 0 and the package name as
			// obj, so each rebind sends it again.
			Message msg = Message.obtain();
			msg.obj = mPackage.getComName();
			handler.sendMessage(msg);
		}
		// 为最底层的Layout添加监听器，
		holder.checkLayout.setOnClickListener(new PackageRowClickListener(this,
				mPackage));
		// The check listener is attached after setChecked above, so binding the box does not
		// trigger a package switch.
		holder.checkBox.setOnCheckedChangeListener(new PackageCheckedListener(
				this, mPackage));

		// 对礼包隐藏处理
		String ipcallnew = "ipcallnew";
		// When the config guide type string is ipcallnew, every row, the first included, gets the
		// same treatment: inactive rows hide the extend image, active ones show it and clear the
		// pre texts. Buy and delete are hidden in every branch.
		if (ipcallnew.equals(activity.getString(R.string.config_guide_type))) {
			if (!mPackage.isActive()) {
				holder.buyButton.setVisibility(View.GONE);
				holder.deleteButton.setVisibility(View.GONE);
				holder.extendImage.setVisibility(View.GONE);
				holder.balanceText.setVisibility(View.VISIBLE);
				holder.endDateText.setVisibility(View.VISIBLE);
			} else {
				holder.buyButton.setVisibility(View.GONE);
				holder.deleteButton.setVisibility(View.GONE);
				holder.extendImage.setVisibility(View.VISIBLE);
				holder.balanceText.setVisibility(View.VISIBLE);
				holder.endDateText.setVisibility(View.VISIBLE);
				holder.balancePreText.setText("");
				holder.datePreText.setText("");
			}
			// 续费的逻辑
			holder.renewText.setVisibility(View.VISIBLE);
		} else {
			// 不是礼包隐藏的
			// 当前第一个整个为礼包，所以做隐藏但是保留
			if (groupPosition == 0) {
				// Otherwise row 0 is shown as the gift entry: only the name and the balance and
				// date in the pre texts remain, and buy, delete, renew, extend and the main texts
				// are hidden.
				holder.buyButton.setVisibility(View.GONE);
				holder.deleteButton.setVisibility(View.GONE);
				// 续费的逻辑
				holder.renewText.setVisibility(View.GONE);
				// 购买延期 隐藏
				holder.extendImage.setVisibility(View.GONE);

				// 礼包的话做隐藏显示处理
				holder.nameText.setText(mPackage.getComName());
				// 礼包的金额及过期时间的显示
				holder.balanceText.setVisibility(View.GONE);
				holder.endDateText.setVisibility(View.GONE);
				holder.balancePreText.setText(mPackage.getComBalance());
				holder.datePreText.setText(mPackage.getEnddate());
				AppLogger.log("flag == " + mPackage.getComBalance());
				AppLogger.log("groupgroup === " + mPackage.getEnddate());
			} else {
				// 不是礼包处理的逻辑
				if (!mPackage.isActive()) {
					// Other rows follow the same active and inactive rules as in the ipcallnew
					// branch and show the renew text.
					holder.buyButton.setVisibility(View.GONE);
					holder.deleteButton.setVisibility(View.GONE);
					// 购买延期 隐藏
					holder.extendImage.setVisibility(View.GONE);
					// 不是礼包的金额及过期时间的显示
					holder.balanceText.setVisibility(View.VISIBLE);
					holder.endDateText.setVisibility(View.VISIBLE);

				} else {
					holder.buyButton.setVisibility(View.GONE);
					holder.deleteButton.setVisibility(View.GONE);
					// 购买延期 显示
					holder.extendImage.setVisibility(View.VISIBLE);
					// 不是礼包的金额及过期时间的显示
					holder.balanceText.setVisibility(View.VISIBLE);
					holder.endDateText.setVisibility(View.VISIBLE);
					holder.balancePreText.setText("");
					holder.datePreText.setText("");
				}
				// 续费的逻辑
				holder.renewText.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder childHolder;
		// Unlike group rows, child rows are recycled through convertView, with a ChildViewHolder
		// stored as the tag.
		View view = convertView;
		if (view == null) {
			childHolder = new ChildViewHolder(this);
			view = View.inflate(activity, R.layout.view_package_child_item,
					null);
			childHolder.infoText = (TextView) view
					.findViewById(R.id.view_package_child_info);
			childHolder.endTimeText = (TextView) view
					.findViewById(R.id.view_package_child_endtime);
			view.setTag(childHolder);
		} else {
			childHolder = (ChildViewHolder) view.getTag();
		}
		MyPackage pack = packages.get(groupPosition);
		// Shows the package as name, colon, info; for example, name A and info B give A: B.
		childHolder.infoText
				.setText(pack.getComName() + ": " + pack.getInfo());
		childHolder.endTimeText.setText(pack.getEnddate());
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	void openPackageShop() {
		Intent intent = new Intent(activity, PackageShopActivity.class);
		activity.startActivity(intent);
	}

	void confirmCancel(final MyPackage pack, final int position) {
		// The dialog is identified by the PackageAdapter_CancelCombo ordinal; confirming it calls
		// DeleteConfirmCallback.onConfirm with this package and index.
		App.DialogHelper.show(
				ActionCode.PackageAdapter_CancelCombo.ordinal(),
				new AlertDialogBuilder(activity).setTitle(
						R.string.common_tip).setMessage(R.string.package_info1)
						.setListener(
								new DeleteConfirmCallback(this, pack, position)));
	}

	/**
	 * comboId must be non-null. If it is the active package, the user falls back to package id 0,
	 * is saved, and is reloaded by the stored uid so the field matches the saved record.
	 */
	void removePackage(String comboId) {
		int len = packages.size();
		// 如果当前的等于删除的id则设置之为默认状态
		if (comboId.equals(user.getPackageId())) {
			// 使用默认的套餐
			user.setPackageId("0");
			App.DatabaseDao.update(user);

			// 更改当前用户
			user = App.DatabaseDao.findById(AppConfig.getUid(), User.class);

			AppLogger.log("delete package after id = " + user.getPackageId());
		}
		// len is read before the loop, so the break after the single removal also keeps the loop
		// from reading past the shortened list.
		for (int i = 0; i < len; i++) {
			MyPackage pack = packages.get(i);
			if (comboId.equals(pack.getComboId())) {
				packages.remove(i);
				break;
			}
		}
	}
}

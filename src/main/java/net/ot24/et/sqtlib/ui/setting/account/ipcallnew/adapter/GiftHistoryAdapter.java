/*
 * Shows a gift package in an expandable list with exactly two groups, usable and expired. The
 * constructor splits the gift's packages once into two lists; group 0 reads the usable list and
 * group 1 the expired one. Child views pull name and expiry date straight from these lists. Views
 * are inflated fresh on every call rather than recycled.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.logic.entity.GiftPackage;
import net.ot24.et.logic.entity.GiftPackage.BasePackage;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.StringUtils;

public class GiftHistoryAdapter extends BaseExpandableListAdapter {
	List<BasePackage> validPackages; // 可用礼包
	List<BasePackage> expiredPackages; // 已过期礼包
	Context context;
	GiftPackage gift;
	/**
	 * childName and childDate are shared scratch fields that each getChildView call overwrites.
	 */
	String childName = null; // 子节点的礼包名字
	String childDate = null; // 子节点的礼包失效日期

	public GiftHistoryAdapter(Context context, GiftPackage gift) {
		this.context = context;
		this.gift = gift;
		// gift and its package array must be non-null, since the loop below iterates the array
		// directly.
		BasePackage[] packages = gift.getGiftPackage();
		validPackages = new ArrayList<BasePackage>();
		expiredPackages = new ArrayList<BasePackage>();

		// 把礼包分成有效和失效
		for (BasePackage pack : packages) {
			// An entry counts as usable only when Boolean.valueOf on its flag gives true; anything
			// else goes into the expired list.
			if (Boolean.valueOf(pack.getV())) {
				validPackages.add(pack);
			} else {
				expiredPackages.add(pack);
			}
		}
	}

	@Override
	public int getGroupCount() {
		// 因为只有有效和失效两种
		return 2;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// groupPosition==0的时候就是第一个分组
		return groupPosition == 0 ? validPackages.size()
				: (groupPosition == 1 ? expiredPackages.size() : 0);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = View.inflate(context, R.layout.expand_title_item, null);
		String title = null;
		if (groupPosition == 0) {
			title = context.getString(R.string.gift_can);
		} else if (groupPosition == 1) {
			String hint = gift.getGiftHint();
			// The expired header shows the gift's hint text when it has one, otherwise the default
			// empty-history string.
			title = StringUtils.isEmpty(gift.getGiftHint()) ? context
					.getString(R.string.gift_history_empty) : hint;
		}
		((TextView) view.findViewById(R.id.expand_title_item_title))
				.setText(title);
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A new view is inflated on each call, so the grey colour set below for expired rows never
		// carries over into a usable row.
		View view = View.inflate(context, R.layout.gift_history_item, null);

		// 在高度上进行控制
		if (childPosition == 0) {
			view.setPadding(0, 0, 0, 0);
		} else if (childPosition + 1 == getChildrenCount(groupPosition)) {
			view.setPadding(0, 0, 0, 0);
		} else {
			view.setPadding(0, 0, 0, 0);
		}
		// 设置子节点的选中效果
		view.setBackgroundResource(R.drawable.item_selector);
		TextView giftName = (TextView) view
				.findViewById(R.id.gift_history_item_tv);
		TextView giftDate = (TextView) view
				.findViewById(R.id.gift_history_item_tv2);

		if (groupPosition == 0) { // 可用礼包
			childName = validPackages.get(childPosition).getS();
			childDate = validPackages.get(childPosition).getE();
		} else if (groupPosition == 1) { // 过期礼包
			childName = expiredPackages.get(childPosition).getS();
			childDate = expiredPackages.get(childPosition).getE();
		}
		giftName.setText(childName);
		// The expiry date is wrapped in parentheses, so a date X displays as (X).
		giftDate.setText("(" + childDate + ")");
		// 如果是过期礼包就显示灰色
		if (groupPosition == 1) {
			giftName.setTextColor(Color.parseColor("#a2a2a2"));
			giftDate.setTextColor(Color.parseColor("#a2a2a2"));
		}
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// 只有可用礼包才可以被选中
		if (groupPosition == 0) {
			return true;
		}
		return false;
	}

	public List<BasePackage> getValidPackages() {
		return validPackages;
	}

}

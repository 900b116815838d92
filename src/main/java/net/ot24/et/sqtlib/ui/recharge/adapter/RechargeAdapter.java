/*
 * Feeds an expandable list whose first group is a fixed header view and whose later groups each
 * show one inner list of pay items as rows. Group positions run one ahead of the outer list, so
 * group g reads payItems.get(g - 1). The lists passed in are kept as given, not copied.
 */
package net.ot24.et.sqtlib.ui.recharge.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.logic.entity.PayItem;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;

public class RechargeAdapter extends BaseExpandableListAdapter {
	BaseActivity activity;
	/**
	 * Index i holds the rows of group i + 1; the constructor replaces this empty list.
	 */
	List<List<PayItem>> payItems = new ArrayList<List<PayItem>>();
	View headerView;

	public RechargeAdapter(BaseActivity activity, View headerView,
			List<List<PayItem>> payItems) {
		super();
		this.headerView = headerView;
		this.activity = activity;
		this.payItems = payItems;
	}

	@Override
	public int getGroupCount() {
		// One extra group for the header: two inner lists give three groups.
		return payItems.size() + 1;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The header has no children, so group 0 never reaches the shifted lookup.
		return groupPosition == 0 ? 0 : payItems.get(groupPosition - 1).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getPayItem(groupPosition, childPosition);
	}

	/**
	 * Group 0 would ask for index -1, which List.get rejects with IndexOutOfBoundsException.
	 */
	public PayItem getPayItem(int groupPosition, int childPosition) {
		return payItems.get(groupPosition - 1).get(childPosition);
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
		// Group 0 returns the same header view each time; other groups inflate a fresh group
		// layout and ignore convertView.
		return groupPosition == 0 ? headerView : View.inflate(activity,
				R.layout.newrecharge_group, null);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		List<PayItem> payItems = this.payItems.get(groupPosition - 1);

		View layout = View.inflate(activity, R.layout.newrecharge_item, null);
		LinearLayout lay = (LinearLayout) layout
				.findViewById(R.id.recharge_lay1);
		LinearLayout imgLay = (LinearLayout) layout
				.findViewById(R.id.recharge_bg);
		TextView money = (TextView) layout.findViewById(R.id.moneyNumber);
		TextView content = (TextView) layout.findViewById(R.id.reg_text_content);
		ImageView saleimg = (ImageView) layout.findViewById(R.id.saleimg);

		PayItem item = payItems.get(childPosition);

		// Only group 1, the first item list, gets the favourable background and a visible sale
		// image; later groups hide the image.
		if (groupPosition == 1) {
			imgLay.setBackgroundResource(R.drawable.favourable_bg);
			saleimg.setVisibility(View.VISIBLE);
		} else {
			imgLay.setBackgroundResource(R.drawable.other_bg);
			saleimg.setVisibility(View.GONE);
		}
		money.setText("" + item.getMoneyShow());
		content.setText(Html.fromHtml(item.getTitle()));

		// Picks the row background by place. One item alone uses the single piece; otherwise the
		// first is top, the rest middle, and the last overrides either. For three items: 0 top, 1
		// middle, 2 under.
		if (payItems.size() == 1) {
			lay.setBackgroundResource(R.drawable.bg_one_detail);
		} else {
			if (childPosition == 0) { // 第一个
				lay.setBackgroundResource(R.drawable.bg_top_detail);
			} else { // 中间
				lay.setBackgroundResource(R.drawable.bg_middle_detail);
			}
			if (childPosition == payItems.size() - 1) { // 最后一个
				lay.setBackgroundResource(R.drawable.bg_under_detail);
			}
		}

		return layout;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}

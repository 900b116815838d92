/*
 * Banner strip on top of the wall list. setItems rebuilds one full-screen-wide image per banner in
 * a horizontal scroll view, plus one dot each. Scroll changes work out which banner is centred and
 * mark its dot and title. A tap on a banner of type "1" opens that app's details.
 */
package net.ot24.mwall.ui;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.sqtlib.R;
import net.ot24.mwall.entity.TopItem;

/**
 * The banners on top of the wall's list (layout mwall_header_main): a row of banner images that
 * scrolls sideways, a dot for each, and the title of the banner in view. A banner of type "1"
 * opens the details of the app whose package it names.
 */
class TopHeader implements ViewTreeObserver.OnScrollChangedListener {

	private final Activity activity;

	private final View view;

	private final View frame;

	private final HorizontalScrollView flow;

	private final LinearLayout images;

	private final LinearLayout indicator;

	private final TextView title;

	private final List<TopItem> items = new ArrayList<TopItem>();

	TopHeader(Activity activity) {
		this.activity = activity;
		// inflated without a parent, because the ListView adds it as a header view.
		view = activity.getLayoutInflater().inflate(R.layout.mwall_header_main, null);
		frame = view.findViewById(R.id.image_fy);
		flow = (HorizontalScrollView) view.findViewById(R.id.viewflow);
		// the banners go into the scroll view's single child layout.
		images = (LinearLayout) flow.getChildAt(0);
		indicator = (LinearLayout) view.findViewById(R.id.viewflowindic);
		title = (TextView) view.findViewById(R.id.header_title);
		// the listener stays registered for the life of this header; every scroll change calls
		// onScrollChanged.
		flow.getViewTreeObserver().addOnScrollChangedListener(this);
	}

	View getView() {
		return view;
	}

	/**
	 * Shows the banners; none hides the header's content.
	 * 
	 * @param list
	 */
	void setItems(List<TopItem> list) {
		items.clear();
		items.addAll(list);
		images.removeAllViews();
		indicator.removeAllViews();
		final int width = activity.getResources().getDisplayMetrics().widthPixels;
		// dot side is 8 dp in pixels, e.g. density 2 gives 16 px, with 8 px margin each side.
		final int dot = (int) (8 * activity.getResources().getDisplayMetrics().density);
		for (final TopItem item : items) {
			final View banner = activity.getLayoutInflater().inflate(R.layout.mwall_headerimg_item, images, false);
			((SmartImageView) banner.findViewById(R.id.iv_headerimg)).setImageUrl(item.getIcon(),
					R.drawable.mwall_appdetail_default);
			banner.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					open(item);
				}
			});
			// each banner is as wide as the screen, so one fills the view at a time.
			images.addView(banner, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));

			final View mark = new View(activity);
			mark.setBackgroundResource(R.drawable.mwall_mark_bg);
			final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dot, dot);
			lp.setMargins(dot / 2, 0, dot / 2, 0);
			indicator.addView(mark, lp);
		}
		// an empty list hides both the frame and the title; select(0) then does nothing.
		frame.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
		title.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
		select(0);
	}

	@Override
	public void onScrollChanged() {
		final int width = flow.getWidth();
		if (width > 0) {
			// adding half a width rounds to the nearest banner, e.g. width 1080 and scrollX 600
			// give (600 + 540) / 1080 = 1.
			select((flow.getScrollX() + width / 2) / width);
		}
	}

	/** marks the banner in view. */
	private void select(int position) {
		// ignores positions outside the list, such as 0 when it is empty.
		if (position < 0 || position >= items.size()) {
			return;
		}
		title.setText(items.get(position).getTitle());
		for (int i = 0; i < indicator.getChildCount(); i++) {
			indicator.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
		}
	}

	private void open(TopItem item) {
		// other types do nothing when tapped.
		if ("1".equals(item.getType())) {
			AppDetailActivity.start(activity, item.getTypevalue());
		}
	}
}

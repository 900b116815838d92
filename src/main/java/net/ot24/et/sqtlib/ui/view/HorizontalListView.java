/*
 * A list laid out as one row. The adapter's items all become children at once, with no recycling.
 * They are measured at their natural width and laid left to right, shifted by scrollOffset. Drags
 * change scrollOffset and request a layout, and onLayout clamps the offset to the content. Taps
 * find the child under the finger's x.
 */
package net.ot24.et.sqtlib.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list whose items stand side by side in one row. Dragging sideways scrolls it, and a tap on
 * an item goes to the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	ListAdapter adapter;
	/** How far the row is scrolled, in pixels from its left end. */
	int scrollOffset = 0;

	final GestureDetector gestures;

	/**
	 * Any change to the adapter rebuilds every child. scrollOffset is kept and clamped at the next
	 * layout.
	 */
	final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillItems();
		}

		@Override
		public void onInvalidated() {
			fillItems();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestures = new GestureDetector(context, new RowGestureListener());
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregisters from the old adapter so its changes no longer rebuild this row.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		// A new adapter starts at the left end.
		scrollOffset = 0;
		fillItems();
	}

	@Override
	public View getSelectedView() {
		// There is no selection: getSelectedView returns null and setSelection ignores its
		// position.
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/** Makes one child view per item of the adapter. */
	void fillItems() {
		// Every item view is made anew with a null convertView, so the cost grows with the
		// adapter's count on every data change.
		removeAllViewsInLayout();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				}
				// Passes true to suppress a layout request for each item; the single requestLayout
				// after the loop covers them all.
				addViewInLayout(child, -1, params, true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Children may be as tall as the row allows (AT_MOST), or have no limit when the row's
		// height is unspecified.
		int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
		int tallest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = child.getLayoutParams();
			// A fixed width is measured exactly. MATCH_PARENT and WRAP_CONTENT are negative, so
			// those children measure unbounded at their own width.
			int childWidthSpec = params.width >= 0
					? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(childWidthSpec, childHeightSpec);
			tallest = Math.max(tallest, child.getMeasuredHeight());
		}
		// Uses the exact height when one is given, otherwise the tallest child capped by the
		// at-most size. Example: AT_MOST 100 with a tallest child of 120 gives 100.
		int height = heightMode == MeasureSpec.EXACTLY ? heightSize
				: heightMode == MeasureSpec.AT_MOST ? Math.min(tallest, heightSize) : tallest;
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Clamps the offset to the range 0 to contentWidth − width. Example: content 900 in a 400
		// px row allows 0..500, so an offset of 650 becomes 500. Content narrower than the row
		// always gives 0.
		scrollOffset = Math.max(0, Math.min(scrollOffset, contentWidth() - getWidth()));
		// Children start at −scrollOffset, so an offset of 100 puts the first child at x = −100.
		int x = -scrollOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	/**
	 * Valid only after measuring, because it adds up measured widths.
	 */
	int contentWidth() {
		int width = 0;
		for (int i = 0; i < getChildCount(); i++) {
			width += getChildAt(i).getMeasuredWidth();
		}
		return width;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The row takes every touch: drags scroll it, taps pick an item.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestures.onTouchEvent(event);
	}

	class RowGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true on down is what lets the detector go on to report scrolls and taps
			// for the gesture.
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// Once dragging starts, an enclosing parent such as a vertical ScrollView may no
			// longer take the gesture away.
			getParent().requestDisallowInterceptTouchEvent(true);
			// distanceX is the previous x minus the current x, so moving the finger left raises
			// the offset and shows items further right. The cast drops fractions of a pixel on
			// each event.
			scrollOffset += (int) distanceX;
			requestLayout();
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// The hit test uses x alone, against child bounds that already include the scroll
			// shift. A hit calls performItemClick, which reaches the item click listener if one is
			// set.
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
					performItemClick(child, i, adapter.getItemId(i));
					return true;
				}
			}
			return false;
		}
	}
}

/*
 * Intercepts drags at an allowed edge and, instead of scrolling, moves the child by translationY
 * through setPull. Release stores the pull and starts BounceBackTask, which reads interval,
 * returnSpeed, releasedPull and pull from this view. Touches that start no pull fall through to
 * normal ScrollView scrolling.
 */
package net.ot24.et.sqtlib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView whose content can be pulled past its top or bottom edge, as the scroll mode
 * allows, and springs back when released. While pulled the content follows the finger by the
 * drag ratio; on release it moves back by the return speed's share of the pull for each
 * millisecond, one step per interval.
 */
public class MyScrollView extends ScrollView {

	/**
	 * 17 ms is about 60 steps per second.
	 */
	int interval = 17;
	double returnSpeed = 0.0068;
	double dragRatio = 0.3;
	boolean topPull = false;
	boolean bottomPull = false;

	float lastY;
	/** How far the content is pulled from its place: positive down, negative up. */
	float pull = 0;
	/** The pull at the moment of release, from which each return step is measured. */
	float releasedPull = 0;
	final BounceBackTask bounceBack = new BounceBackTask(this);

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * @param interval milliseconds between two steps of the spring-back
	 * @param returnSpeed share of the released pull given back per millisecond
	 * @param dragRatio share of the finger's travel that the pulled content follows
	 */
	public void setScrollParams(int interval, double returnSpeed, double dragRatio) {
		this.interval = interval;
		this.returnSpeed = returnSpeed;
		this.dragRatio = dragRatio;
	}

	/** Which edges the content may be pulled past. */
	public void setScrollMode(boolean topPull, boolean bottomPull) {
		this.topPull = topPull;
		this.bottomPull = bottomPull;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View content = getChildAt(0);
		if (content == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops any running spring-back, so the content stays where the finger
			// catches it.
			removeCallbacks(bounceBack);
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE: {
			// dy is the travel since the previous event and is positive when the finger moves
			// down.
			float dy = ev.getY() - lastY;
			lastY = ev.getY();
			boolean atTop = getScrollY() <= 0;
			// Content shorter than the view makes the right side negative, so atBottom is always
			// true there.
			boolean atBottom = getScrollY() >= content.getHeight() - getHeight();
			// A pull already under way continues in either direction whatever the mode. A new pull
			// starts only at an allowed edge with the finger moving outward.
			if (pull != 0 || (topPull && atTop && dy > 0) || (bottomPull && atBottom && dy < 0)) {
				// Example: a 50 px drag with a ratio of 0.3 adds 15 px of pull. Returning true
				// keeps ScrollView from scrolling as well.
				float next = pull + (float) (dy * dragRatio);
				// Moving back past the edge ends the pull; the view scrolls normally again.
				if ((pull > 0 && next < 0) || (pull < 0 && next > 0)) {
					next = 0;
				}
				setPull(next);
				return true;
			}
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pull != 0) {
				// Fixes the size of every return step for this release.
				releasedPull = pull;
				// The first step comes one interval after release.
				postDelayed(bounceBack, interval);
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** Moves the content to this pull. */
	void setPull(float pull) {
		this.pull = pull;
		// Translation moves only where the child is drawn; its layout and the scroll position stay
		// unchanged. Callers have already checked that a child exists.
		getChildAt(0).setTranslationY(pull);
	}
}

/*
 * A TextView that draws its own text and, when the text is wider than the view, slides it from
 * right to left in a loop. onDraw measures the text and the view once, on its first call. After
 * that it draws at startX - scrollX, adds scrollSpeed, and calls invalidate so the next frame
 * follows. scrollX and scrolling are stored in SavedState when instance state is saved.
 */
package net.ot24.et.sqtlib.ui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoScrollTextView extends TextView
{
	public static final String TAG = AutoScrollTextView.class.getSimpleName();

	private float textWidth = 0;
	private float viewWidth = 0;
	private float scrollX = 0;

	private float baselineY = 0;
	private float paddingLeft = 0;
	private float startX = 0;
	private float loopLimit = 0;
	public boolean scrolling = false;
	private Paint paint = null;
	private String text = "";
	private boolean needsInit = true;

	private float scrollSpeed = 2.5f;

	public AutoScrollTextView(Context context) {
		super(context);
		setFocusable(true);
		initPaint();
	}

	public AutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		initPaint();
	}

	public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFocusable(true);
		initPaint();
	}

	/**
	 * Uses the TextView's own Paint, so text size and typeface match the view; the colour is
	 * copied once from the current text colour.
	 */
	private void initPaint() {
		paint = getPaint();
		paint.setColor(getCurrentTextColor());
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable p = super.onSaveInstanceState();
		SavedState ss = new SavedState(p);
		ss.scrollX = scrollX;
		ss.scrolling = scrolling;

		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (state instanceof SavedState == false) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());

		scrollX = ss.scrollX;
		scrolling = ss.scrolling;
	}

	@Override
	public void onDraw(Canvas canvas) {

		// Worked case: text 300 px wide, view 200 px wide. scrollX starts at 300 and startX is
		// 500, so the text first appears at x 200, the right edge. loopLimit is 800, where x is
		// -300 and the text has fully left the view; scrollX then resets to 300. At 2.5 px per
		// frame, one pass takes 200 frames.
		if (needsInit) {
			viewWidth = getWidth();
			text = getText().toString();
			textWidth = paint.measureText(text);
			if (textWidth > viewWidth) {
				scrolling = true;
			} else {
				scrolling = false;
			}

			scrollX = textWidth;

			startX = viewWidth + textWidth;

			loopLimit = viewWidth + textWidth * 2;
			// Approximates the baseline as one text size below the top padding.
			baselineY = getTextSize() + getPaddingTop();
			paddingLeft = getPaddingLeft();

			needsInit = false;
		}

		// Text that fits is drawn once at the left padding, and no further frame is requested.
		if (scrolling == false) {
			canvas.drawText(text, paddingLeft, baselineY, paint);
		} else {
			canvas.drawText(text, startX - scrollX, baselineY, paint);// 初始化后，移动到左， 直到移动完了到1个字， 移动到左边，重新移动到右边
			scrollX += scrollSpeed;
			if (scrollX > loopLimit) {
				scrollX = textWidth;
			}
			invalidate();
		}
	}

	/**
	 * Fields are written and read in the same order, boolean array first and then float; a change
	 * on one side needs the same change on the other.
	 */
	public static class SavedState extends BaseSavedState {
		public boolean scrolling = false;
		public float scrollX = 0;

		private SavedState(Parcel in) {
			super(in);
			boolean[] vals = new boolean[1];
			in.readBooleanArray(vals);
			if (vals != null && vals.length > 0) {
				scrolling = vals[0];
			}

			scrollX = in.readFloat();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			// save scrolling
			out.writeBooleanArray(new boolean[] { scrolling });
			out.writeFloat(scrollX);
		}

		SavedState(Parcelable superState) {
			super(superState);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};

	}

}

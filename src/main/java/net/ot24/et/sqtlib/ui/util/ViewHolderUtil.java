/*
 * Caches a list row's child views in a SparseArray stored as the row's tag, so a recycled row
 * calls findViewById only for ids it has not found yet.
 */
package net.ot24.et.sqtlib.ui.util;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderUtil {

	public static <T extends View> T findView(View view, int id) {
		// The tag must be unused or already hold this cache; any other object makes the cast
		// throw.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}

}

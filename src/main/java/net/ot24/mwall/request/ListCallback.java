package net.ot24.mwall.request;

import java.util.List;

import net.ot24.et.callback.BaseCallback;
import net.ot24.mwall.entity.AppInfo;

/**
 * the callback when list api end.
 * 
 */
public interface ListCallback extends BaseCallback {

	/**
	 * On list loaded.
	 * 
	 * @param list
	 *            the list
	 * @param pageNo
	 *            the page no
	 */
	void onListLoaded(List<AppInfo> list, int pageNo);
	
	
	/**
	 * invoked after the top items have been handled.
	 */
	void onListEnd();
}

/*
 * Adapter for an app's screenshot grid. It binds each URL in the given array to an image view, and
 * shows the default picture until the image arrives.
 */
package net.ot24.mwall.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.loopj.android.image.SmartImageView;

import net.ot24.et.sqtlib.R;

/**
 * The screenshots of an app's details (layout mwall_gridview_item).
 */
class ImageGridAdapter extends BaseAdapter {

	private final Context context;

	private final String[] images;

	ImageGridAdapter(Context context, String[] images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public String getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		// the array has no ids, so the position serves as one.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final View v = null != convertView ? convertView
				: LayoutInflater.from(context).inflate(R.layout.mwall_gridview_item, parent, false);
		((SmartImageView) v.findViewById(R.id.iv_headerimg)).setImageUrl(images[position],
				R.drawable.mwall_appdetail_default);
		return v;
	}
}

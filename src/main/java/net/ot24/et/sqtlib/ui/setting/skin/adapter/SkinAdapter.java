/*
 * Feeds a list of Skin entries to a list view, one item_skin row each. getView reuses a recycled
 * row when one is passed in, and finds the row's children through ViewHolderUtil, which caches
 * them in the row's tag. The getMd5 and getDownloadState values decide which of the info layout,
 * the download icon and the progress bar are shown, and getMd5 also picks where the main image
 * comes from. getAuthor and getVersion feed the two mark images, and getUrl feeds the caption.
 */
package net.ot24.et.sqtlib.ui.setting.skin.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.List;

import net.ot24.et.logic.entity.skin.Skin;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.util.ViewHolderUtil;
import net.ot24.et.utils.AppUtils;

public class SkinAdapter extends BaseAdapter {
	Context context;
	List<Skin> skins;

	int screenWidth;

	public SkinAdapter(Context context, List<Skin> skins) {
		this.context = context;
		this.skins = skins;
		screenWidth = AppUtils.getScreenWidth();
	}

	/**
	 * Replaces the whole list and calls notifyDataSetChanged, so the list view calls getCount and
	 * getView again; the list must not be null, because getCount calls size on it.
	 */
	public void setSkins(List<Skin> skins) {
		this.skins = skins;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return skins.size();
	}

	@Override
	public Object getItem(int i) {
		return skins.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		Skin skinInfo = skins.get(i);
		Log.i("ckf2", "getView:" + i + "          " + view);
		if (view == null) {
			view = View.inflate(context, R.layout.item_skin, null);
		}

		LinearLayout layout = ViewHolderUtil.findView(view,
				R.id.item_skin_info_downimg);
		ProgressBar progressBar = ViewHolderUtil.findView(view,
				R.id.item_skin_ProgressBar);
		SmartImageView imageView = ViewHolderUtil.findView(view,
				R.id.item_skin_img);
		SmartImageView markImg = ViewHolderUtil.findView(view,
				R.id.item_skin_mark);
		SmartImageView markImg2 = ViewHolderUtil.findView(view,
				R.id.item_skin_mark2);
		TextView textView = ViewHolderUtil.findView(view, R.id.item_skin_info);
		ImageView downView = ViewHolderUtil.findView(view,
				R.id.item_skin_downimg);

		// Every branch sets the visibility of each view it touches, because a recycled row still
		// carries the previous item's settings.
		if ("1".equals(skinInfo.getMd5())) {
			layout.setVisibility(View.VISIBLE);
			downView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		} else if ("3".equals(skinInfo.getMd5())) {
			layout.setVisibility(View.VISIBLE);
			downView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		} else {

			// 显示下载图片
			downView.setVisibility(View.VISIBLE);

			// getDownloadState picks the case: -1 shows the info layout, 100 hides both the layout
			// and the bar, and any other value hides the layout and shows the bar at that value,
			// so 45 gives a bar at 45.
			if (skinInfo.getDownloadState() == -1) {
				layout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			} else if (skinInfo.getDownloadState() == 100) {

				layout.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
			} else {

				layout.setVisibility(View.GONE);
				progressBar.setProgress(skinInfo.getDownloadState());
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		markImg.setImageUrl(skinInfo.getAuthor(), R.drawable.transparent);
		markImg2.setImageUrl(skinInfo.getVersion(), R.drawable.transparent);
		textView.setText(skinInfo.getUrl());
		// A getMd5 of "1" or "2" loads the image from getId and "3" shows the bundled
		// user_bg_logo; any other value leaves the image view as it was.
		if ("1".equals(skinInfo.getMd5())) {
			imageView.setImageUrl(skinInfo.getId(), R.drawable.transparent);
		} else if ("2".equals(skinInfo.getMd5())) {
			imageView.setImageUrl(skinInfo.getId(), R.drawable.transparent);
		} else if ("3".equals(skinInfo.getMd5())) {
			imageView.setImageResource(R.drawable.user_bg_logo);
		}
		return view;
	}
}

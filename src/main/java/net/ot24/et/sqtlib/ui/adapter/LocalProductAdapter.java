/*
 * Lists local shop skin items as rows with a mark image, a wide banner image scaled to the screen
 * width, and three text lines. The holder is stored under the R.id.tag1 key, so the plain view tag
 * stays free for the item's name. setItems swaps the list and refreshes the view at once.
 */
package net.ot24.et.sqtlib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.List;

import net.ot24.et.logic.entity.skin.SkinItem;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.AppUtils;
import net.ot24.et.utils.StringUtils;

/**
 * 商城 本地商品
 */
public class LocalProductAdapter extends BaseAdapter {
    Context context;
    List<SkinItem> items;
    int screenWidth;

    public LocalProductAdapter(Context context, List<SkinItem> items) {
        this.context = context;
        this.items = items;
        // Screen width is read once at construction, so rows keep the size computed for that
        // width.
        screenWidth = AppUtils.getScreenWidth();
    }

    public void setItems(List<SkinItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The items list must be non-null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SkinItem item = items.get(position);

        LocalProductHolder holder;
        // Banner layout params are set only when a row is inflated, so recycled rows keep their
        // size.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shop_local_product1, null);

            holder = new LocalProductHolder(this);

            holder.markView = (SmartImageView) convertView.findViewById(R.id.item_shop_local_mark);

            // 图片
            holder.imageView = (SmartImageView) convertView.findViewById(R.id.item_shop_local_img);
            // 宽高比例： 720 × 181
            if (screenWidth != 0) {
                // Height keeps the ratio at the current width plus one pixel; at 1080 wide it is
                // 1080 / 720 * 181 + 1 = 272.5, truncated to 272. A width of 0 skips this and
                // keeps the layout's own size.
                int imgHeight = (int) (screenWidth / 720d * 181 + 1);
                holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        imgHeight));
            }
            holder.nameView = (TextView) convertView.findViewById(R.id.item_shop_local_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_shop_local_price);
            holder.infoView = (TextView) convertView.findViewById(R.id.item_shop_local_info);

            // The keyed tag holds the holder because the unkeyed tag is overwritten with the item
            // name at the end of every bind.
            convertView.setTag(R.id.tag1, holder);
        } else {
            holder = (LocalProductHolder) convertView.getTag(R.id.tag1);
        }

        // An empty getMd5 value clears the mark, so a recycled row does not show the previous
        // item's mark. Otherwise that value is loaded as an image URL with a transparent
        // placeholder.
        if (StringUtils.isEmpty(item.getMd5())) {
            holder.markView.setImageBitmap(null);
        } else {
            holder.markView.setImageUrl(item.getMd5(), R.drawable.transparent);
        }

        // Name, price and info text come from getVersion, getDescription and getUrl.
        holder.nameView.setText(item.getVersion());
        holder.priceView.setText(item.getDescription());
        holder.infoView.setText(item.getUrl());

        // 图片
        holder.imageView.setImageUrl(item.getAuthor(), R.drawable.transparent);

        // Set on every bind, so the tag always names the item now shown.
        convertView.setTag(item.getName());

        return convertView;
    }
}

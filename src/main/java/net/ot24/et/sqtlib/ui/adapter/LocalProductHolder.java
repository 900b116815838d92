package net.ot24.et.sqtlib.ui.adapter;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

/**
 * Holds the child views of one local product row, so the adapter looks them up only when the row
 * is first inflated; owner links it to its adapter.
 */
public class LocalProductHolder {
    final LocalProductAdapter owner;

    public LocalProductHolder(LocalProductAdapter owner) {
        this.owner = owner;
    }
    
    SmartImageView markView;
    // 图片
    SmartImageView imageView;
    TextView nameView;
    TextView priceView;
    TextView infoView;
}

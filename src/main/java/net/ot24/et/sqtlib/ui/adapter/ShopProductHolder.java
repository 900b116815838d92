/*
 * Caches the views of one shop product row, including the user info line that the local product
 * holder lacks, so binding skips repeated lookups. Owner points back to the adapter.
 */
package net.ot24.et.sqtlib.ui.adapter;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

public class ShopProductHolder {
    final ShopProductAdapter owner;
    
    public ShopProductHolder(ShopProductAdapter owner) {
        super();
        this.owner = owner;
    }

    SmartImageView markView;
    // 图片
    SmartImageView imageView;
    TextView nameView;
    TextView priceView;
    // 用户信息
    TextView userInfoView;
    TextView infoView;
}

/*
 * Feeds the settings grid with one cell per entry, in list order, using the cell's position as its
 * id. A cell is inflated only when no recycled cell is handed in, and it is then always refilled
 * with the entry's icon resource and title.
 */
package net.ot24.et.sqtlib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ot24.et.logic.entity.SqtSettingItem;
import net.ot24.et.sqtlib.R;

/**
 * The entries of the settings grid: each cell shows the entry's icon over its title.
 */
public class SettingItemAdapter extends BaseAdapter {
    Context context;
    List<SqtSettingItem> items;

    public SettingItemAdapter(Context context, List<SqtSettingItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list must not be null here; unlike the message adapter, there is no fallback to
        // empty.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_setting, null);
        }
        SqtSettingItem item = items.get(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.setting_item_icon);
        TextView name = (TextView) convertView.findViewById(R.id.setting_item_name);
        // Every refill sets both the icon and the title, so a recycled cell never keeps the
        // previous entry's icon or title.
        icon.setImageResource(item.getmDrawableRes());
        name.setText(item.getmTitle());
        return convertView;
    }
}

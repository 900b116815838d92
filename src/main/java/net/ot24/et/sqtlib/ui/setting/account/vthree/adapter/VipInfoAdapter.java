/*
 * Fills the VIP info grid. Each row is a string array of three HTML fragments shown as title, body
 * and attribute, with link styling applied to each text view. Recycled views keep their holder in
 * the view tag.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.link.LinkStyler;

public class VipInfoAdapter extends BaseAdapter {
    /**
     * Each inner array needs at least three entries; a shorter row throws
     * ArrayIndexOutOfBoundsException in getView.
     */
    String[][] infoRows;
    Activity activity;
    int textColor;

    public VipInfoAdapter(Activity activity, String[][] infoRows) {
        this.activity = activity;
        this.infoRows = infoRows;
    }

    @Override
    public int getCount() {
        // One row per inner array, so an empty outer array gives an empty grid, and a null one
        // throws.
        return infoRows.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created on every call but is used only for a newly inflated view; recycled
        // views replace it with the one stored in their tag.
        VipInfoViewHolder holder = new VipInfoViewHolder(this);
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.view_vip2_info_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.vip2_item_title);
            holder.bodyView = (TextView) convertView.findViewById(R.id.vip2_item_body);
            holder.attrView = (TextView) convertView.findViewById(R.id.vip2_item_attr);
            // The colour is applied only when a row is first inflated. A colour set later does not
            // change rows already built, so setTextColor must come before setAdapter.
            holder.titleView.setTextColor(textColor);
            holder.bodyView.setTextColor(textColor);
            holder.attrView.setTextColor(textColor);
            convertView.setTag(holder);
        } else {
            holder = (VipInfoViewHolder) convertView.getTag();
        }
        String[] info = infoRows[position];
        // The fragments are parsed as HTML before link styling is applied, so links in them become
        // styled spans.
        holder.titleView.setText(Html.fromHtml(info[0]));
        holder.bodyView.setText(Html.fromHtml(info[1]));
        holder.attrView.setText(Html.fromHtml(info[2]));
        LinkStyler.applyLinkStyle(activity, holder.titleView);
        LinkStyler.applyLinkStyle(activity, holder.bodyView);
        LinkStyler.applyLinkStyle(activity, holder.attrView);
        return convertView;
    }

    /**
     * Until this is called, textColor is 0, which renders as fully transparent text.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}

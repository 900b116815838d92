/*
 * Builds a popup whose content is a vertical layout: an optional indicator image first, then a
 * menu inflated from a layout resource. Callers wire item clicks by id and may set the indicator
 * and the menu background. Then showBelow drops the popup under an anchor view.
 */
package net.ot24.et.ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A drop-down menu: an indicator image over a menu made from a layout, shown below a view.
 */
public class MenuPopup extends PopupWindow {

    private final ImageView indicator;
    private final View menu;

    public MenuPopup(Context context, int layoutRes, int width, int height) {
        super(width, height);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        indicator = new ImageView(context);
        // Hidden until setIndicatorResource gives it an image, so a menu without an indicator
        // takes no extra space.
        indicator.setVisibility(View.GONE);
        content.addView(indicator, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Inflated with the container as parent but not attached, so the layout's own layout
        // params are resolved before it is added.
        menu = LayoutInflater.from(context).inflate(layoutRes, content, false);
        content.addView(menu);
        setContentView(content);
        // A background and focus let a touch outside or the back key close the menu.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** Gives the listener to the menu items with these ids. */
    public void setMenuClickListener(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            View item = menu.findViewById(id);
            // Ids not found in the inflated menu are skipped silently.
            if (item != null) {
                item.setOnClickListener(listener);
            }
        }
    }

    /** Shows this image above the menu. */
    public void setIndicatorResource(int resId) {
        indicator.setImageResource(resId);
        indicator.setVisibility(View.VISIBLE);
    }

    public void setMenuBackgroundResource(int resId) {
        menu.setBackgroundResource(resId);
    }

    public void showBelow(View anchor) {
        showAsDropDown(anchor);
    }
}

/*
 * Holds a settings entry that the constructor fixes: title, icon resource and type. There are only
 * getters, and their names keep the m prefix, as in getmTitle.
 */
package net.ot24.et.logic.entity;

/** An entry of the settings grid: its title, icon and the type that picks its screen. */
public class SqtSettingItem {

    private String mTitle;
    private int mDrawableRes;
    private int mType;

    public SqtSettingItem(String title, int drawableRes, int type) {
        this.mTitle = title;
        this.mDrawableRes = drawableRes;
        this.mType = type;
    }

    public String getmTitle() {
        return mTitle;
    }

    public int getmDrawableRes() {
        return mDrawableRes;
    }

    public int getmType() {
        return mType;
    }
}

/*
 * Each int[] lists the attribute IDs that a custom view reads, in the order obtainStyledAttributes
 * returns them in its TypedArray. Each int constant is an index into the matching array. For
 * example, Panel_position is 1, so a getInt call with Panel_position reads the value for Panel[1],
 * attribute 2130771969.
 */
package net.ot24.et.sqtlib;

public final class R$styleable {
    /**
     * Indices 0 to 2 hold the attributes whose constants carry the android_ prefix, and index 3
     * holds dividerWidth. Reordering the array without updating the indices makes each lookup read
     * the wrong attribute.
     */
    public static final int[] HorizontalListView = {16842976, 16843049, 16843685, 2130771977};
    public static final int HorizontalListView_android_divider = 1;
    public static final int HorizontalListView_android_fadingEdgeLength = 0;
    public static final int HorizontalListView_android_requiresFadingEdge = 2;
    public static final int HorizontalListView_dividerWidth = 3;
    public static final int[] Panel = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972};
    public static final int Panel_animationDuration = 0;
    public static final int Panel_closedHandle = 4;
    public static final int Panel_linearFlying = 2;
    public static final int Panel_openedHandle = 3;
    public static final int Panel_position = 1;
    /**
     * In SmoothButton, transitionTextColorUp is index 2 and transitionTextColorDown is index 3,
     * which is not the order in which the constants are listed below.
     */
    public static final int[] SmoothButton = {2130771973, 2130771974, 2130771975, 2130771976};
    public static final int SmoothButton_transitionDrawable = 0;
    public static final int SmoothButton_transitionDrawableLength = 1;
    public static final int SmoothButton_transitionTextColorDown = 3;
    public static final int SmoothButton_transitionTextColorUp = 2;
}

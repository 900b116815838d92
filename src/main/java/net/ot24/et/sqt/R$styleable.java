/*
 * Pairs three int arrays of identifiers with int index constants that each pick a slot in the
 * array named by their prefix. Every index from zero up to that array's length minus one is used
 * exactly once. For example, Panel_closedHandle = 4 selects 2130771972, the fifth Panel entry.
 */
package net.ot24.et.sqt;

public final class R$styleable {
    /**
     * The arrays are not compile-time constants, so unlike the index ints they are read at run
     * time. Each array's values are listed in ascending order.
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
    public static final int[] SmoothButton = {2130771973, 2130771974, 2130771975, 2130771976};
    public static final int SmoothButton_transitionDrawable = 0;
    public static final int SmoothButton_transitionDrawableLength = 1;
    public static final int SmoothButton_transitionTextColorDown = 3;
    public static final int SmoothButton_transitionTextColorUp = 2;
}

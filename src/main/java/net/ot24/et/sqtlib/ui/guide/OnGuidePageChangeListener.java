/*
 * Receives the guide's selected page, its scroll progress as an offset fraction and in pixels, and
 * changes in its scroll state.
 */
package net.ot24.et.sqtlib.ui.guide;

/** Hears the first-run guide's pages. */
public interface OnGuidePageChangeListener {

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);
}

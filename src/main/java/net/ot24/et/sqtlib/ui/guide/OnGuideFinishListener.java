/*
 * A callback with no arguments for when the guide has ended.
 */
package net.ot24.et.sqtlib.ui.guide;

/** Hears the end of the first-run guide. */
public interface OnGuideFinishListener {
    void onFinish();
}

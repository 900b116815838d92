/*
 * Holds the page life-cycle events that screens report to the statistics agent.
 */
package net.ot24.et.define;

/** The page events that screens report to the statistics agent. */
public enum PageEvent {
    onCreate, onResume, onPause, onDestroy
}

/*
 * Holds the severity levels that StatisticsReporter.log writes in front of the text.
 */
package net.ot24.et.define;

/** Levels of the statistics log. */
public enum LogLevel {
    debug, info, warn, error
}

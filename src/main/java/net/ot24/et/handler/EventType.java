/*
 * Holds the two kinds of package event, download and install, that the core reports to its
 * handler.
 */
package net.ot24.et.handler;

/** Kinds of events that the core reports to its handler. */
public enum EventType {
    download, install
}

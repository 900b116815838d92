/*
 * CallManager sets wait on send and turns wait into err on failure.
 */
package net.ot24.et.logic.call.model;

/** The state of a call leg: placed, or refused with an error; wait until the server answers. */
public enum CallState {
    call,
    err,
    wait
}

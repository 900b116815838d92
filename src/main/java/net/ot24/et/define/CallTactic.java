/*
 * Holds the one way of placing a call that the library knows.
 */
package net.ot24.et.define;

/**
 * How a call is placed: noUse leaves it to the server's callback call.
 */
public enum CallTactic {
    noUse
}

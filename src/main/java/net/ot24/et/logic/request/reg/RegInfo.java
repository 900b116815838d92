/*
 * Holds the number that SMS registration is sent to, shared by the whole process; it is null until
 * assigned.
 */
package net.ot24.et.logic.request.reg;

/** What the registration options left for the SMS registration: the number to send to. */
public class RegInfo {

    public static String smsNumber;
}

/*
 * Checks digits-only text against two whole-string patterns.
 */
package net.ot24.et.utils;

/**
 * Checks that a text is a phone number: a mobile number (11 digits starting with 1) or a
 * fixed-line number with its area code (starting with 0, 10 to 12 digits).
 */
public final class PhoneValidator {

    private PhoneValidator() {
    }

    public static boolean isValid(String number) {
        // matches needs the whole text to fit: "13800000000" passes, while a leading '+' or any
        // spaces fail.
        return number != null && (number.matches("1\\d{10}") || number.matches("0\\d{9,11}"));
    }
}

/*
 * Pins down the null, empty and format checks of StringUtils, the fallback of toInt, and the
 * length and first-digit rules of PhoneValidator, one example per rule.
 */
package net.ot24.et.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The string and number checks that the login, dial and VIP-number screens rest on. */
public class StringUtilsTest {

    @Test
    public void stringChecksAreNullSafe() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        // A blank is not empty: only null and zero length count.
        assertFalse(StringUtils.isEmpty(" "));
        assertTrue(StringUtils.isEqual(null, null));
        // null equals only null, never the empty string.
        assertFalse(StringUtils.isEqual(null, ""));
        assertFalse(StringUtils.isEqual("a", null));
        // account names and passwords: letters and digits only
        assertTrue(StringUtils.isValidFormat("abc123"));
        assertFalse(StringUtils.isValidFormat(""));
        assertFalse(StringUtils.isValidFormat("ab c"));
        // Chinese characters are rejected just as spaces are.
        assertFalse(StringUtils.isValidFormat("账号1"));
        assertFalse(StringUtils.isValidFormat(null));
    }

    @Test
    public void numberChecks() {
        // toInt trims spaces and accepts a sign; null or a decimal gives the default.
        assertEquals(12, StringUtils.toInt(" 12 ", 0));
        assertEquals(-1, StringUtils.toInt("-1", 0));
        assertEquals(3, StringUtils.toInt(null, 3));
        assertEquals(3, StringUtils.toInt("2.5", 3));
        // mobile numbers: 11 digits from 1; fixed lines: 0 and the area code, 10 to 12 digits
        assertTrue(PhoneValidator.isValid("13800138000"));
        assertFalse(PhoneValidator.isValid("1380013800"));
        assertFalse(PhoneValidator.isValid("23800138000"));
        // 02012345678, 11 digits from 0, passes as a fixed line; 020123456 has only 9.
        assertTrue(PhoneValidator.isValid("02012345678"));
        assertFalse(PhoneValidator.isValid("020123456"));
        // Spaces inside the number are not removed, so it fails.
        assertFalse(PhoneValidator.isValid("138 0013 8000"));
        assertFalse(PhoneValidator.isValid(null));
    }
}

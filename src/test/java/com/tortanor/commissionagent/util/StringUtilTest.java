/*
 * Pins isValidPassword's rule with boundary cases: eight characters mixing letters and digits
 * pass, while six characters, all digits, all letters, 21 characters, or an embedded space each
 * fail.
 */
package com.tortanor.commissionagent.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void passwordNeedsEightToTwentyLettersAndDigitsMixed() {
        assertTrue(StringUtil.isValidPassword("abcd1234"));
        assertFalse(StringUtil.isValidPassword("abc123"));
        assertFalse(StringUtil.isValidPassword("12345678"));
        assertFalse(StringUtil.isValidPassword("abcdefgh"));
        assertFalse(StringUtil.isValidPassword("abe0c7aaa803642ef48a3"));
        assertFalse(StringUtil.isValidPassword("abcd 1234"));
    }
}

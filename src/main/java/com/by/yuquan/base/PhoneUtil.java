/*
 * Tests a string against a 1, then a digit 3–9, then nine more digits; matches() requires the
 * whole string to fit, and null gives false.
 */
package com.by.yuquan.base;

import java.util.regex.Pattern;

public class PhoneUtil {
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /** True for an 11-digit mainland China mobile number. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}

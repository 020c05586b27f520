// Replacement for utilcode's old RegularUtils (com.blankj.utilcode.utils, not served).
package com.blankj.utilcode.utils;

public class RegularUtils {
    /** The simple form of a mainland mobile number: 11 digits, the first one 1. */
    private static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";

    public static boolean isMobileSimple(String input) {
        return input != null && input.matches(REGEX_MOBILE_SIMPLE);
    }
}

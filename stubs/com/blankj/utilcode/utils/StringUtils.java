// Replacement for utilcode's old StringUtils (com.blankj.utilcode.utils, not served).
package com.blankj.utilcode.utils;

public class StringUtils {

    /** True for null and for the empty string. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}

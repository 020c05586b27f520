// Replacement for utilcode's old ScreenUtils (com.blankj.utilcode.utils, not served).
package com.blankj.utilcode.utils;

import android.content.Context;

public class ScreenUtils {

    /** Width of the screen in pixels, in the current orientation. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

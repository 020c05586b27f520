// Replacement for utilcode's old SizeUtils (com.blankj.utilcode.utils, not served).
package com.blankj.utilcode.utils;

import android.content.Context;

public class SizeUtils {

    /** Density-independent pixels to pixels, rounded. */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

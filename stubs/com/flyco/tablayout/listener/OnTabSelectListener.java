// Replacement for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout, not served).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tap on a tab other than the current one, after it has become the current tab. */
    void onTabSelect(int position);

    /** A tap on the current tab. */
    void onTabReselect(int position);
}

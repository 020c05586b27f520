// Replacement for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout, not served): one tab of a
// CommonTabLayout, a title and two icons. The app's TabEntity implements it.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    /** Drawable resource shown while the tab is selected. */
    int getTabSelectedIcon();

    /** Drawable resource shown while another tab is selected. */
    int getTabUnselectedIcon();
}

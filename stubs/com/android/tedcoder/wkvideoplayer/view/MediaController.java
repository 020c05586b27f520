// Stand-in for wkvideoplayer's MediaController (com.android.tedcoder.wkvideoplayer, not served):
// the app uses only its page types, which it hands to SuperVideoPlayer.setPageType.
package com.android.tedcoder.wkvideoplayer.view;

public class MediaController {

    public enum PageType {
        /** Full screen. */
        EXPAND,
        /** In the page. */
        SHRINK
    }
}

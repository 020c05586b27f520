/*
 * Holds a video's cover picture address and its playback address, read-only through getters.
 */
package com.peldevo.mvpcleanarchitecture.ui.entry;

/**
 * A video: its cover and its address.
 */
public class VideoInfo {

    private String pic_url;
    private String video_url;

    public String getPic_url() {
        return pic_url;
    }

    public String getVideo_url() {
        return video_url;
    }
}

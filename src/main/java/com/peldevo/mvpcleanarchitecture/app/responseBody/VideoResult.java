/*
 * Holds one page of videos in video_list; totalcount is a String here, unlike the int totals of
 * other pages, so callers parse it before comparing.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

import com.peldevo.mvpcleanarchitecture.ui.entry.VideoInfo;

import java.util.List;

/**
 * 视频列表: one page of videos; totalcount arrives as text.
 */
public class VideoResult extends BaseResponse<VideoResult.DataBean> {

    public static class DataBean {
        private List<VideoInfo> video_list;
        private String totalcount;

        public List<VideoInfo> getVideo_list() {
            return video_list;
        }

        public String getTotalcount() {
            return totalcount;
        }
    }
}

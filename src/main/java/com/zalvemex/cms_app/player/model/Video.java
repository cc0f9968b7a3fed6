/*
 * Holds a list of VideoUrl entries, one per format, which SuperVideoPlayer indexes by format
 * number.
 */
package com.zalvemex.cms_app.player.model;

import java.util.ArrayList;

/**
 * 类名：Video 描述：一个视频，包含多种清晰度的播放地址
 */
public class Video {
    private ArrayList<VideoUrl> videoUrl;

    public ArrayList<VideoUrl> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(ArrayList<VideoUrl> videoUrl) {
        this.videoUrl = videoUrl;
    }
}

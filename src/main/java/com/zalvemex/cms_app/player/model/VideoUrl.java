/*
 * Holds one playable address as a string, which SuperVideoPlayer parses into a Uri.
 */
package com.zalvemex.cms_app.player.model;

/**
 * 类名：VideoUrl 描述：视频某一清晰度（格式）的播放地址
 */
public class VideoUrl {
    private String formatUrl;

    public String getFormatUrl() {
        return formatUrl;
    }

    public void setFormatUrl(String formatUrl) {
        this.formatUrl = formatUrl;
    }
}

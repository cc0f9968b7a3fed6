package com.zalvemex.cms_app.player.model;

/**
 * 类名：VideoUrl 描述：视频某一清晰度（格式）的名称和播放地址
 */
public class VideoUrl {
    private String formatName;
    private String formatUrl;

    public String getFormatName() {
        return formatName;
    }

    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    public String getFormatUrl() {
        return formatUrl;
    }

    public void setFormatUrl(String formatUrl) {
        this.formatUrl = formatUrl;
    }
}

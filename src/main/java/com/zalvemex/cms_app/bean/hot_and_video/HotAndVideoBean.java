/*
 * Gson model with an integer status and two lists read from the hot_list and video_list keys.
 */
package com.zalvemex.cms_app.bean.hot_and_video;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HotAndVideoBean {

    private int status;
    @SerializedName("hot_list")
    private List<HotListBean> hotList;
    @SerializedName("video_list")
    private List<VideoListBean> videoList;

    public int getStatus() {
        return status;
    }

    public List<HotListBean> getHotList() {
        return hotList;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }
}

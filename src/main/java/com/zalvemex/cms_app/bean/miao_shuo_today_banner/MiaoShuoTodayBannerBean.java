/*
 * Gson model whose data object holds one banner path, read from the banner_path key.
 */
package com.zalvemex.cms_app.bean.miao_shuo_today_banner;

import com.google.gson.annotations.SerializedName;

public class MiaoShuoTodayBannerBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("banner_path")
        private String bannerPath;

        public String getBannerPath() {
            return bannerPath;
        }
    }
}

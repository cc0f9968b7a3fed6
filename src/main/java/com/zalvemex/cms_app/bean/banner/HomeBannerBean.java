/*
 * Gson model of a banner response: a status code read from status_code and a list of entries, each
 * with a content and a url string.
 */
package com.zalvemex.cms_app.bean.banner;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HomeBannerBean {

    @SerializedName("status_code")
    private int statusCode;
    private List<DataBean> data;

    public int getStatusCode() {
        return statusCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String url;

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}

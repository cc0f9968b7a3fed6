/*
 * Gson model with a status code read from status_code and a list of news entries, each holding an
 * integer id, a title and an info string.
 */
package com.zalvemex.cms_app.bean.news_list_info;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NewsListInfoBean {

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

        private int id;
        private String title;
        private String info;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }
    }
}

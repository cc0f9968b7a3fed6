/*
 * Gson model with a status code read from status_code and two separate lists, data1 and data2,
 * that share one entry type.
 */
package com.zalvemex.cms_app.bean.home_img;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HomeImgBean {

    @SerializedName("status_code")
    private int statusCode;
    private List<DataBean> data1;
    private List<DataBean> data2;

    public int getStatusCode() {
        return statusCode;
    }

    public List<DataBean> getData1() {
        return data1;
    }

    public List<DataBean> getData2() {
        return data2;
    }

    /**
     * One entry of either list, holding a name, a content and a url string.
     */
    public static class DataBean {

        private String name;
        private String content;
        private String url;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}

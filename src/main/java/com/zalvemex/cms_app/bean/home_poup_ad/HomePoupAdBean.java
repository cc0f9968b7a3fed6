/*
 * Gson model with an integer status and one datalist object, which holds an is_open value, a url
 * and an img string.
 */
package com.zalvemex.cms_app.bean.home_poup_ad;

import com.google.gson.annotations.SerializedName;

public class HomePoupAdBean {

    private int status;
    private DatalistBean datalist;

    public int getStatus() {
        return status;
    }

    public DatalistBean getDatalist() {
        return datalist;
    }

    public static class DatalistBean {

        /**
         * Read from the is_open key as an int, so a missing key leaves it at 0.
         */
        @SerializedName("is_open")
        private int isOpen;
        private String url;
        private String img;

        public int getIsOpen() {
            return isOpen;
        }

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }
    }
}

/*
 * Gson model of a response with an integer status and a banner list, where each entry pairs a
 * taobaoid string with a picurl string.
 */
package com.zalvemex.cms_app.bean.guid;

import java.util.List;

public class GuidPicBean {

    private int status;
    private List<BannerBean> banner;

    public int getStatus() {
        return status;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public static class BannerBean {

        private String taobaoid;
        private String picurl;

        public String getTaobaoid() {
            return taobaoid;
        }

        public String getPicurl() {
            return picurl;
        }
    }
}

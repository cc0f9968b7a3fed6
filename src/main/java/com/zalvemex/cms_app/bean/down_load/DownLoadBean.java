/*
 * Gson model of a response with an integer status and a nested other object holding a downurl
 * string and a logo string.
 */
package com.zalvemex.cms_app.bean.down_load;

public class DownLoadBean {

    private int status;
    private OtherBean other;

    public int getStatus() {
        return status;
    }

    public OtherBean getOther() {
        return other;
    }

    public static class OtherBean {

        private String downurl;
        private String logo;

        public String getDownurl() {
            return downurl;
        }

        public String getLogo() {
            return logo;
        }
    }
}

/*
 * Gson model of a response with an integer status and an other object holding three strings:
 * version, plus app_version and app_intro mapped by SerializedName.
 */
package com.zalvemex.cms_app.bean.up_data;

import com.google.gson.annotations.SerializedName;

public class UpDataBean {

    private int status;
    private OtherBean other;

    public int getStatus() {
        return status;
    }

    public OtherBean getOther() {
        return other;
    }

    public static class OtherBean {

        /**
         * Version and appVersion come from separate keys and are both strings, so comparing them
         * as numbers needs parsing.
         */
        private String version;
        @SerializedName("app_version")
        private String appVersion;
        @SerializedName("app_intro")
        private String appIntro;

        public String getVersion() {
            return version;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getAppIntro() {
            return appIntro;
        }
    }
}

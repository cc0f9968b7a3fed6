/*
 * Gson model of an error reply: one error object carrying a message and a status code read from
 * status_code.
 */
package com.zalvemex.cms_app.bean.miao_shuo_classname;

import com.google.gson.annotations.SerializedName;

public class MiaoShuoErrorBean {

    private ErrorBean error;

    public ErrorBean getError() {
        return error;
    }

    public static class ErrorBean {

        private String message;
        @SerializedName("status_code")
        private int statusCode;

        public String getMessage() {
            return message;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }
}

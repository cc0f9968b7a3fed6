/*
 * Gson model with a status code read from status_code and a data value that is a plain string.
 */
package com.zalvemex.cms_app.bean.tao_kou_ling;

import com.google.gson.annotations.SerializedName;

public class TaoKouLingBean {

    @SerializedName("status_code")
    private int statusCode;
    private String data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getData() {
        return data;
    }
}

/*
 * Gson model with a status code read from status_code and a string read from the buss_name key.
 */
package com.zalvemex.cms_app.bean.tkl_title;

import com.google.gson.annotations.SerializedName;

public class TklTitleBean {

    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("buss_name")
    private String bussName;

    public int getStatusCode() {
        return statusCode;
    }

    public String getBussName() {
        return bussName;
    }
}

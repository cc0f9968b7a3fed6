/*
 * Gson model of a like reply: a status code from status_code, an integer type, and a likes_count
 * total kept as a string.
 */
package com.zalvemex.cms_app.bean.miao_shuo_click_like;

import com.google.gson.annotations.SerializedName;

public class MiaoShuoClickLikeBean {

    @SerializedName("status_code")
    private int statusCode;
    private int type;
    @SerializedName("likes_count")
    private String likesCount;

    public int getStatusCode() {
        return statusCode;
    }

    public int getType() {
        return type;
    }

    public String getLikesCount() {
        return likesCount;
    }
}

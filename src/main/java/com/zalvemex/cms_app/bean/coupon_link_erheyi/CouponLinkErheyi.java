/*
 * Gson model of a response carrying a status code from status_code and one data object whose only
 * string comes from the coupon_like key.
 */
package com.zalvemex.cms_app.bean.coupon_link_erheyi;

import com.google.gson.annotations.SerializedName;

public class CouponLinkErheyi {

    @SerializedName("status_code")
    private int statusCode;
    private DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("coupon_like")
        private String couponLike;

        public String getCouponLike() {
            return couponLike;
        }
    }
}

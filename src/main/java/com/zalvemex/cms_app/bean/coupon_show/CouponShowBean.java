/*
 * Gson model with a status code read from status_code and a list of MessageBean items under
 * message.
 */
package com.zalvemex.cms_app.bean.coupon_show;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CouponShowBean {

    @SerializedName("status_code")
    private int statusCode;
    private List<MessageBean> message;

    public int getStatusCode() {
        return statusCode;
    }

    public List<MessageBean> getMessage() {
        return message;
    }
}

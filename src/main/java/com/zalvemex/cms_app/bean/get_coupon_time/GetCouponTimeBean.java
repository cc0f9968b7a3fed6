/*
 * Gson model holding an integer status and a time string.
 */
package com.zalvemex.cms_app.bean.get_coupon_time;

public class GetCouponTimeBean {

    private int status;
    private String time;

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}

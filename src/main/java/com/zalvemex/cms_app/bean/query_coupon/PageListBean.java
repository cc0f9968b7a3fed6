/*
 * Gson model of one item in a page list. Its camelCase field names match the JSON keys directly,
 * so no SerializedName mapping is used.
 */
package com.zalvemex.cms_app.bean.query_coupon;

public class PageListBean {

    /**
     * AuctionId is read as a long and zkPrice as a double, while the remaining numbers are ints.
     */
    private long auctionId;
    private String title;
    private String pictUrl;
    private double zkPrice;
    private int couponAmount;
    private int biz30day;
    private int userType;

    public long getAuctionId() {
        return auctionId;
    }

    public String getTitle() {
        return title;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public double getZkPrice() {
        return zkPrice;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public int getBiz30day() {
        return biz30day;
    }

    public int getUserType() {
        return userType;
    }
}

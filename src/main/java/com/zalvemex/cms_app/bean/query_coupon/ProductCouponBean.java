/*
 * Plain holder for seven String values describing one product, each with a matching getter and
 * setter. Unlike the other beans here it has no @SerializedName annotations, so if it is read with
 * Gson each JSON key must equal the Java field name exactly, including case, as in biz30day or
 * pictUrl.
 */
package com.zalvemex.cms_app.bean.query_coupon;

public class ProductCouponBean {
    /**
     * No field is parsed: prices and counts stay text and may be null.
     */
    private String biz30day;
    private String qhPrice;
    private String tbId;
    private String pictUrl;
    private String title;
    private String zkPrice;
    private String couponAmount;

    public String getBiz30day() {
        return biz30day;
    }

    public void setBiz30day(String biz30day) {
        this.biz30day = biz30day;
    }

    public String getQhPrice() {
        return qhPrice;
    }

    public void setQhPrice(String qhPrice) {
        this.qhPrice = qhPrice;
    }

    public String getTbId() {
        return tbId;
    }

    public void setTbId(String tbId) {
        this.tbId = tbId;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZkPrice() {
        return zkPrice;
    }

    public void setZkPrice(String zkPrice) {
        this.zkPrice = zkPrice;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }
}

/*
 * Maps one product entry of an article-list JSON payload onto plain fields with Gson. Each
 * @SerializedName fixes the snake_case key a field binds to, so the annotation strings, not the
 * Java names, must match the payload. Gson sets the fields reflectively after using the implicit
 * no-argument constructor and bypasses the accessors, which exist for the rest of the app. All
 * values except id are kept as Strings, and nothing is checked: absent keys leave Strings null and
 * id at 0. Its keys and types match those of the article-info product bean in the same document,
 * but the two classes are distinct types and are not interchangeable in code.
 */
package com.zalvemex.cms_app.bean.miao_shuo_article_list;

import com.google.gson.annotations.SerializedName;

/**
 * Mutable holder with no declared constructor or validation; every instance starts with null
 * Strings and id 0 until Gson or a setter fills it.
 */
public class ProductsBean {

    /**
     * As an int, id accepts a JSON number or a numeric string such as "7". A fraction or text
     * fails Gson parsing, and a JSON null leaves it at 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    /**
     * String typing lets a numeric JSON value pass through as its digits, for example 98765
     * becomes "98765".
     */
    @SerializedName("taobao_id")
    private String taobaoId;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("origin_url")
    private String originUrl;
    @SerializedName("coupon_url")
    private String couponUrl;
    @SerializedName("coupon_condition")
    private String couponCondition;
    @SerializedName("coupon_total")
    private String couponTotal;
    @SerializedName("coupon_received")
    private String couponReceived;
    /**
     * coupon_total, coupon_received and coupon_remain are separate strings. This class computes
     * nothing from them and does not check that they agree with each other.
     */
    @SerializedName("coupon_remain")
    private String couponRemain;
    @SerializedName("expire_time")
    private String expireTime;
    /**
     * Price-like values stay as text. Parsing "9.50" with Double.parseDouble gives 9.5, but null
     * throws NullPointerException and "" throws NumberFormatException, so callers should guard
     * first.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("price_coupon")
    private String priceCoupon;
    @SerializedName("coupon_amount")
    private String couponAmount;
    @SerializedName("sales")
    private String sales;
    @SerializedName("guid_content")
    private String guidContent;
    @SerializedName("shop_type")
    private String shopType;
    /**
     * Flag fields hold whatever text Gson produced: "true" for a JSON boolean and the digits for a
     * number, so compare them as strings after a null check.
     */
    @SerializedName("is_video")
    private String isVideo;
    @SerializedName("is_big")
    private String isBig;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("is_merchants")
    private String isMerchants;
    @SerializedName("commission_type")
    private String commissionType;
    @SerializedName("commission_rate")
    private String commissionRate;
    @SerializedName("activity_type")
    private String activityType;
    @SerializedName("is_gold")
    private String isGold;
    @SerializedName("is_freight")
    private String isFreight;
    @SerializedName("is_abroad")
    private String isAbroad;
    @SerializedName("is_flagship")
    private String isFlagship;

    /**
     * A value of 0 is also what a payload without an id key yields, so it does not prove the
     * server sent 0.
     */
    public int getId() {
        return id;
    }

    /**
     * Gson never routes through setters on read. These only change what later code sees or what
     * Gson writes out, where null fields are skipped by default.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaobaoId() {
        return taobaoId;
    }

    public void setTaobaoId(String taobaoId) {
        this.taobaoId = taobaoId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public String getCouponCondition() {
        return couponCondition;
    }

    public void setCouponCondition(String couponCondition) {
        this.couponCondition = couponCondition;
    }

    public String getCouponTotal() {
        return couponTotal;
    }

    public void setCouponTotal(String couponTotal) {
        this.couponTotal = couponTotal;
    }

    public String getCouponReceived() {
        return couponReceived;
    }

    public void setCouponReceived(String couponReceived) {
        this.couponReceived = couponReceived;
    }

    public String getCouponRemain() {
        return couponRemain;
    }

    public void setCouponRemain(String couponRemain) {
        this.couponRemain = couponRemain;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceCoupon() {
        return priceCoupon;
    }

    public void setPriceCoupon(String priceCoupon) {
        this.priceCoupon = priceCoupon;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getGuidContent() {
        return guidContent;
    }

    public void setGuidContent(String guidContent) {
        this.guidContent = guidContent;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public String getIsBig() {
        return isBig;
    }

    public void setIsBig(String isBig) {
        this.isBig = isBig;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getIsMerchants() {
        return isMerchants;
    }

    public void setIsMerchants(String isMerchants) {
        this.isMerchants = isMerchants;
    }

    public String getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(String commissionType) {
        this.commissionType = commissionType;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getIsGold() {
        return isGold;
    }

    public void setIsGold(String isGold) {
        this.isGold = isGold;
    }

    public String getIsFreight() {
        return isFreight;
    }

    public void setIsFreight(String isFreight) {
        this.isFreight = isFreight;
    }

    public String getIsAbroad() {
        return isAbroad;
    }

    public void setIsAbroad(String isAbroad) {
        this.isAbroad = isAbroad;
    }

    /**
     * Returns the raw string, null when the key was absent; no boolean conversion happens here.
     */
    public String getIsFlagship() {
        return isFlagship;
    }

    /**
     * The last setter stores the reference as given, with no trimming or null check.
     */
    public void setIsFlagship(String isFlagship) {
        this.isFlagship = isFlagship;
    }
}

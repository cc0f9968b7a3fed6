/*
 * Gson data object for one product record. @SerializedName binds each JSON key to a private String
 * field, and getters and setters read or replace the values after parsing.
 */
package com.zalvemex.cms_app.bean.miao_miao_product;

import com.google.gson.annotations.SerializedName;

public class DataBean {

    /**
     * Unlike the other item classes, id here is a String, so every field is text and an absent key
     * leaves null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("buss_name")
    private String bussName;
    /**
     * goods_id is a separate key from id; the two are stored independently and neither is derived
     * from the other.
     */
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("thumb")
    private String thumb;
    /**
     * price_shoujia and price_juanhou keep their price prefix in the field names, as priceShoujia
     * and priceJuanhou.
     */
    @SerializedName("price_shoujia")
    private String priceShoujia;
    @SerializedName("price_juanhou")
    private String priceJuanhou;
    @SerializedName("url_shop")
    private String urlShop;
    /**
     * The youhuiquan_ keys map to camel-case fields. The count fields youhuiquanNumShengyu and
     * youhuiquanNumLing are text, so parse them before comparing or subtracting.
     */
    @SerializedName("youhuiquan_link")
    private String youhuiquanLink;
    @SerializedName("youhuiquan_price")
    private String youhuiquanPrice;
    @SerializedName("youhuiquan_num_shengyu")
    private String youhuiquanNumShengyu;
    @SerializedName("youhuiquan_num_ling")
    private String youhuiquanNumLing;
    /**
     * commission_rate is stored as raw text, so any rate math needs parsing first.
     */
    @SerializedName("commission_rate")
    private String commissionRate;
    @SerializedName("sales")
    private String sales;
    /**
     * class_id, guid_content and tmall are carried through as text, unchanged from the JSON.
     */
    @SerializedName("class_id")
    private String classId;
    @SerializedName("guid_content")
    private String guidContent;
    @SerializedName("tmall")
    private String tmall;

    /**
     * Accessors are not in field order; for example, getYouhuiquanLink comes after
     * getCommissionRate. Each getter and setter still pairs with its same-named field, and order
     * has no effect on Gson.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBussName() {
        return bussName;
    }

    public void setBussName(String bussName) {
        this.bussName = bussName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPriceShoujia() {
        return priceShoujia;
    }

    public void setPriceShoujia(String priceShoujia) {
        this.priceShoujia = priceShoujia;
    }

    public String getPriceJuanhou() {
        return priceJuanhou;
    }

    public void setPriceJuanhou(String priceJuanhou) {
        this.priceJuanhou = priceJuanhou;
    }

    public String getUrlShop() {
        return urlShop;
    }

    public void setUrlShop(String urlShop) {
        this.urlShop = urlShop;
    }

    public String getYouhuiquanPrice() {
        return youhuiquanPrice;
    }

    public void setYouhuiquanPrice(String youhuiquanPrice) {
        this.youhuiquanPrice = youhuiquanPrice;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getYouhuiquanLink() {
        return youhuiquanLink;
    }

    public void setYouhuiquanLink(String youhuiquanLink) {
        this.youhuiquanLink = youhuiquanLink;
    }

    public String getYouhuiquanNumShengyu() {
        return youhuiquanNumShengyu;
    }

    public void setYouhuiquanNumShengyu(String youhuiquanNumShengyu) {
        this.youhuiquanNumShengyu = youhuiquanNumShengyu;
    }

    public String getYouhuiquanNumLing() {
        return youhuiquanNumLing;
    }

    public void setYouhuiquanNumLing(String youhuiquanNumLing) {
        this.youhuiquanNumLing = youhuiquanNumLing;
    }

    /**
     * sales is text; a missing key leaves it null rather than zero.
     */
    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getGuidContent() {
        return guidContent;
    }

    public void setGuidContent(String guidContent) {
        this.guidContent = guidContent;
    }

    public String getTmall() {
        return tmall;
    }

    public void setTmall(String tmall) {
        this.tmall = tmall;
    }
}

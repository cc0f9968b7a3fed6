/*
 * Models a product record decoded from JSON by Gson, each field bound to the key named in its
 * @SerializedName annotation. It shares most keys with the product and search beans but adds
 * guid_content and lacks prourl. JSON from another endpoint mapped onto this bean does not fail:
 * Gson ignores unknown keys and leaves unmatched fields null. All values except id are kept as raw
 * strings, and numeric-looking keys such as sales or quan_fee are not parsed here.
 */
package com.zalvemex.cms_app.bean.product_info;

import com.google.gson.annotations.SerializedName;

public class ProinfoBean {
    /**
     * A missing id key leaves 0, which can't be told apart from a real id of 0; a non-numeric
     * value makes Gson throw.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("class_id")
    private String classId;
    @SerializedName("buss_name")
    private String bussName;
    @SerializedName("taobao_id")
    private String taobaoId;
    @SerializedName("pic")
    private String pic;
    @SerializedName("couponLink")
    private String couponLink;
    @SerializedName("shoujia")
    private String shoujia;
    @SerializedName("juanhou")
    private String juanhou;
    @SerializedName("quan_fee")
    private String quanFee;
    @SerializedName("sales")
    private String sales;
    /**
     * guid_content is kept exactly as given, with no trimming or decoding; a missing key leaves it
     * null.
     */
    @SerializedName("guid_content")
    private String guidContent;
    @SerializedName("tmall")
    private String tmall;
    /**
     * video_url may be absent from the JSON, leaving null, so callers should check it before use.
     */
    @SerializedName("video_url")
    private String videoUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getBussName() {
        return bussName;
    }

    public void setBussName(String bussName) {
        this.bussName = bussName;
    }

    public String getTaobaoId() {
        return taobaoId;
    }

    public void setTaobaoId(String taobaoId) {
        this.taobaoId = taobaoId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCouponLink() {
        return couponLink;
    }

    public void setCouponLink(String couponLink) {
        this.couponLink = couponLink;
    }

    public String getShoujia() {
        return shoujia;
    }

    public void setShoujia(String shoujia) {
        this.shoujia = shoujia;
    }

    public String getJuanhou() {
        return juanhou;
    }

    public void setJuanhou(String juanhou) {
        this.juanhou = juanhou;
    }

    public String getQuanFee() {
        return quanFee;
    }

    public void setQuanFee(String quanFee) {
        this.quanFee = quanFee;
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

    public String getTmall() {
        return tmall;
    }

    public void setTmall(String tmall) {
        this.tmall = tmall;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

/*
 * Gson model of one item: a thumb string and a goods id read from goods_id.
 */
package com.zalvemex.cms_app.bean.coupon_show;

import com.google.gson.annotations.SerializedName;

public class MessageBean {

    private String thumb;
    @SerializedName("goods_id")
    private String goodsId;

    public String getThumb() {
        return thumb;
    }

    public String getGoodsId() {
        return goodsId;
    }
}

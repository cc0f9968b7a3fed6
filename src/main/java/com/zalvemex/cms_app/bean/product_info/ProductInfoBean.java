/*
 * Gson model with an integer status, a proinfo object and a list read from the rand_list key.
 */
package com.zalvemex.cms_app.bean.product_info;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ProductInfoBean {

    private int status;
    private ProinfoBean proinfo;
    @SerializedName("rand_list")
    private List<RandListBean> randList;

    public int getStatus() {
        return status;
    }

    public ProinfoBean getProinfo() {
        return proinfo;
    }

    public List<RandListBean> getRandList() {
        return randList;
    }
}

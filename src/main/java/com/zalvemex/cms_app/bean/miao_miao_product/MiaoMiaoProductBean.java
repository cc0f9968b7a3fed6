/*
 * Gson model holding a string status and a list of entries read from data.
 */
package com.zalvemex.cms_app.bean.miao_miao_product;

import java.util.List;

public class MiaoMiaoProductBean {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }
}

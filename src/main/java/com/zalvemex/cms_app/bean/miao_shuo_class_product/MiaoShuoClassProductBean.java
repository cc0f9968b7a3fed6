/*
 * Gson model holding only a data list of entries.
 */
package com.zalvemex.cms_app.bean.miao_shuo_class_product;

import java.util.List;

public class MiaoShuoClassProductBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }
}

/*
 * Gson model holding the list of category entries under data.
 */
package com.zalvemex.cms_app.bean.miao_shuo_classname;

import java.util.List;

public class MiaoShuoClassNameBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }
}

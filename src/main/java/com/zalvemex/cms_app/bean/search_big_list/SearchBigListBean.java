/*
 * Gson model holding an integer status and a list of entries read from datalist.
 */
package com.zalvemex.cms_app.bean.search_big_list;

import java.util.List;

public class SearchBigListBean {

    private int status;
    private List<DatalistBean> datalist;

    public int getStatus() {
        return status;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }
}

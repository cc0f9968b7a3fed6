/*
 * Gson model holding an integer status and the list of suggestion entries under datalist.
 */
package com.zalvemex.cms_app.bean.suggest;

import java.util.List;

public class SuggestBean {

    private int status;
    private List<DatalistBean> datalist;

    public int getStatus() {
        return status;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }
}

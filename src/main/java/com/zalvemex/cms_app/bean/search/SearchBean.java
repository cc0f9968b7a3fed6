/*
 * Gson model with an integer status, a classname string and a list of entries read from datalist.
 */
package com.zalvemex.cms_app.bean.search;

import java.util.List;

public class SearchBean {

    private int status;
    private String classname;
    private List<DatalistBean> datalist;

    public int getStatus() {
        return status;
    }

    public String getClassname() {
        return classname;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }
}

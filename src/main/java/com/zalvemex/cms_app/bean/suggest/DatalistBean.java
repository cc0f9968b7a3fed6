/*
 * Gson model of one suggestion holding a title and a keyword.
 */
package com.zalvemex.cms_app.bean.suggest;

public class DatalistBean {

    private String title;
    private String keyword;

    public String getTitle() {
        return title;
    }

    public String getKeyword() {
        return keyword;
    }
}

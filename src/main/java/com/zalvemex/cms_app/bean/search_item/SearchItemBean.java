/*
 * Gson model whose result is a list of string lists.
 */
package com.zalvemex.cms_app.bean.search_item;

import java.util.List;

public class SearchItemBean {

    private List<List<String>> result;

    public List<List<String>> getResult() {
        return result;
    }
}
